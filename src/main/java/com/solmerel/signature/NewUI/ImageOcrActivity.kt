/*
 * Runs on-device text recognition with the ML Kit Latin recognizer on an image and shows that
 * image in the layout. The image comes either from a gallery pick or from a scanner activity.
 * onCreate builds the recognizer and wires buttons to listener objects. Gallery picks come back
 * through onActivityResult and are downscaled by decodeScaledBitmap before recognition, while
 * scanner results arrive through the shared AppState bitmap. A granted camera permission starts
 * the scanner for a result, and the recognizer lives from onCreate until onDestroy.
 */
package com.solmerel.signature.NewUI

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import app.ui.listeners.BaseClickHandler
import app.callbacks2.ActivityUpdateHandler
import app.callbacks2.SelectorCallback
import com.solmerel.signature.Activities.Scanner_Activity
import com.solmerel.signature.R
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.i2hammad.admanagekit.admob.BannerAdView
import app.ui.binding.ImageOcrBinding
import state.AppState
import app.pdf.tasks.ImageOcrClickListener
import app.pdf.tasks.ImageOcrFailureListener
import app.pdf.tasks.ImageOcrTextClickListener
import java.io.IOException
import kotlin.math.pow

class ImageOcrActivity : BaseClickHandler() {

    lateinit var binding: ImageOcrBinding

    companion object {
        const val DEFAULT_RESULT_CODE = 0
        const val DEFAULT_CODE = 0
        const val ocrMode = 0
    }

    /**
     * Scanner_Activity is started with this code, and onActivityResult matches it to read the
     * scanned bitmap from AppState.
     */
    val SCANNER_REQUEST_CODE = 2
    val PERMISSION_REQUEST_CODE = 100
    val permissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Created in onCreate and closed in onDestroy. Every recognition call goes through a safe
     * call, so a null recognizer produces neither a result nor a failure callback.
     */
    private var recognizer: TextRecognizer? = null

    /**
     * Decodes a bitmap from [uri] and downscales it when its width times height exceeds 4000x3000 pixels.
     *
     * @return the scaled [android.graphics.Bitmap], or null when the image can't be read or decoded
     */
    private fun decodeScaledBitmap(uri: Uri): Bitmap? {
        try {
            var inputStream = contentResolver.openInputStream(uri)
            val o = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            BitmapFactory.decodeStream(inputStream, null, o)
            inputStream!!.close()
            var scale = 1
            // The budget is 12,000,000 pixels, and the loop finds the smallest integer scale whose
            // squared reduction brings the area to or below it. For example, 8000x6000
            // (48,000,000) stops at scale 2, because 12,000,000 is not greater than the limit.
            val BITMAP_PIXEL_LIMIT = 4000.0 * 3000
            while (o.outWidth * o.outHeight * (1 / scale.toDouble().pow(2.0)) > BITMAP_PIXEL_LIMIT) {
                scale++
            }
            Log.d(
                getString(R.string.AppName),
                "scale = " + scale + ", orig-width: " + o.outWidth + ", orig-height: " + o.outHeight
            )

            inputStream = contentResolver.openInputStream(uri)
            val b: Bitmap?
            if (scale > 1) {
                // The decode uses one step less than the found scale, and an exact resize then
                // trims the result to the pixel budget; images within the limit skip this branch
                // and decode at full size.
                scale--
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                o.inJustDecodeBounds = false
                o.inSampleSize = scale
                // If this decode fails, the stream is closed and null is returned.
                val decoded = BitmapFactory.decodeStream(inputStream, null, o) ?: run { inputStream?.close(); return null }
                var h = decoded.height
                var w = decoded.width
                Log.d(
                    "ImgCompress",
                    "1th scale operation dimenions - width: $w, height: $h"
                )
                // scalePix is the target height that keeps the aspect ratio at the budget. For
                // 8000x6000 decoded at sample size 1, sqrt(12,000,000 / 1.333...) = 3000, so h
                // becomes 3000/6000*8000 = 4000 and w becomes 3000.
                val scalePix =  Math.sqrt(BITMAP_PIXEL_LIMIT / (w.toDouble()/h))
                h = (scalePix/h * w).toInt()
                w = scalePix.toInt()
                // createScaledBitmap takes width then height, so h (4000 in the example) is the
                // new width and w (3000) the new height, giving a 4000x3000 bitmap.
                b = Bitmap.createScaledBitmap(decoded, h, w, true)
                // createScaledBitmap may return the source itself when the size is unchanged, and
                // that instance is returned, so only a distinct source is recycled.
                if (b != decoded) {
                    decoded.recycle()
                }
                System.gc()
            } else {
                b = BitmapFactory.decodeStream(inputStream)
            }
            inputStream!!.close()

            Log.d("ImgCompress", "bitmap size - width: " + b!!.width + ", height: " + b.height)
            return b
        } catch (e: IOException) {
        }
        // Only IOException is turned into null; a null stream fails its !! with a
        // NullPointerException that reaches the caller.
        return null
    }

    val PICK_IMAGE_REQUEST_CODE = 12345

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Check if the request code matches the one you used to open the gallery
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val selectedImageUri = data.data

            // Check if a valid image was selected
            if (selectedImageUri != null) {
                try {

                    // A null decode result fails this !!, and the catch below routes it to the
                    // failure listener, just like recognition setup errors.
                    val loadedBitmap = decodeScaledBitmap(selectedImageUri)!!

                    binding.imageView.setImageBitmap(loadedBitmap)

                    // get Input Image for mlkit from bitmap
                    val image = InputImage.fromBitmap(loadedBitmap, 0)

                    // run text recognizer
                    val resultXOpt = recognizer?.process(
                        image
                    )
                    resultXOpt?.addOnSuccessListener { SelectorCallback(5, this).invoke(it) }
                        ?.addOnFailureListener(ImageOcrFailureListener(this, 1))
                } catch (e: Exception) {
                    // Decoding or recognition failures go to the failure listener
                    ImageOcrFailureListener(this, 1).onFailure(e)
                }
            }
        } else if (requestCode == SCANNER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The scanner hands its bitmap over through AppState rather than the result Intent, so
            // data is not read on this path.
            val correctBitmap = AppState.sharedBitmap
            binding.imageView.setImageBitmap(correctBitmap)

            if (correctBitmap != null) { // Show the crop bitmap on View
                binding.imageView.setImageBitmap(correctBitmap)
                // get Input Image for mlkit from bitmap
                val image = InputImage.fromBitmap(correctBitmap, 0)

                // run text recognizer
                val resultXOpt = recognizer?.process(
                    image
                )
                resultXOpt?.addOnSuccessListener { ActivityUpdateHandler(3, this).invoke(it) }
                    ?.addOnFailureListener(ImageOcrFailureListener(this, 0))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ImageOcrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pickButton.setOnClickListener(ImageOcrClickListener(this, 0))

        // Set the status bar to dark-content
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // init mlkit text recognizer
        val options =
            TextRecognizerOptions.DEFAULT_OPTIONS
        recognizer = TextRecognition.getClient(options)

        binding.cameraButton.setOnClickListener(ImageOcrTextClickListener(this, 0))
        findViewById<BannerAdView>(R.id.bannerAdContainer)
            .loadBanner(this)
        binding.galleryButton.setOnClickListener(ImageOcrClickListener(this, 1))
        binding.copyButton.setOnClickListener(ImageOcrTextClickListener(this, 1))
        binding.shareButton.setOnClickListener(ImageOcrClickListener(this, 2))
        binding.adBanner.loadBanner(this)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Check if the permission is granted
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only a granted camera permission launches the scanner; a denial, or an empty
                // result array as when the request is interrupted, does nothing.
                startActivityForResult(Intent(this, Scanner_Activity::class.java), SCANNER_REQUEST_CODE)
            }
        }
    }

    override fun onDestroy() {
        recognizer?.close()
        super.onDestroy()
    }
}
