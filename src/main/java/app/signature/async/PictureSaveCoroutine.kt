/*
 * Saves a captured picture as a JPEG in the app's external pictures directory and points the
 * intent at that file. It also decodes the bytes, shrinking anything over 12 megapixels to about
 * that size, and letterboxes a half-size copy. That copy is turned by the file's EXIF orientation
 * and stored in AppState. File writes run on the IO dispatcher; any exception is logged.
 */
package app.signature.async

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.listeners2.Logger2
import state.AppState
import com.solmerel.signature.Activities.ScanSign.CameraActivity
import com.otaliastudios.cameraview.PictureResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import kotlin.math.sqrt

suspend fun CameraActivity.PictureSaveCoroutine(pictureResult: PictureResult, activity: CameraActivity, intent: Intent) {
    // The same bytes are written to disk and decoded from memory below; the file name comes from
    // the current time in milliseconds.
    val bytes = pictureResult.getData()
    val imgFile = File(
        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        Logger2.concat(System.currentTimeMillis(), ".jpg")
    ) // define image save file path

    var newImg: FileOutputStream? = null
    try {
        // The file is fully written and closed before ExifInterface reads it further down.
        newImg = withContext(Dispatchers.IO) {
                FileOutputStream(imgFile)
            }
            withContext(Dispatchers.IO) {
                newImg.write(bytes)
            }
            withContext(Dispatchers.IO) {
                newImg.close()
            }

            // check pixel count to downscale if over 12 megapixels
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            val MAX_IMAGE_VOLUME = 12000000.0
            var scale = 1
            // Finds the smallest scale whose square divides the pixel count to 12,000,000 or less.
            // For 6000x4000 (24M) it stops at 2 (6M); for 4000x3000 (exactly 12M) it stays at 1.
            while ((options.outWidth * options.outHeight) * (1 / Math.pow(
                    scale.toDouble(),
                    2.0
                )) > MAX_IMAGE_VOLUME
            ) {
                scale++
            }
            Log.d(
                "ImgCompress", "scale = " + scale + ", orig-width: "
                        + options.outWidth + ", orig-height: " + options.outHeight
            )
            val imagebitmap: Bitmap?
            if (scale > 1) {
                // Stepping back one keeps the sampled image above the target, so the exact resize
                // below only shrinks. For 6000x4000, inSampleSize becomes 1.
                scale--
                // scale to max possible inSampleSize that still yields an image
                // larger than target
                val compressedOptions = BitmapFactory.Options()
                compressedOptions.inSampleSize = scale
                val b: Bitmap =
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, compressedOptions)
                val height: Int = b.getHeight()
                val width: Int = b.getWidth()
                Log.d(
                    "ImgCompress",
                    "1th scale operation dimensions - width: $width, height: $height"
                )

                val x_aspect = width.toDouble() / height.toDouble()
                // Solves height2 * (height2 * aspect) = MAX_IMAGE_VOLUME while keeping the aspect
                // ratio. For 6000x4000 the aspect is 1.5, giving height2 of about 2828 and width2
                // of about 4242.
                val x_nominator = sqrt(MAX_IMAGE_VOLUME / x_aspect)

                val x_found = x_nominator / height * width

                val width2 = x_found
                val height2 = x_nominator

                imagebitmap = Bitmap.createScaledBitmap(b, width2.toInt(), height2.toInt(), true)
                b.recycle()
                System.gc()
            } else {
                imagebitmap =
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }

            val bitmap = imagebitmap

            // Half the decoded size, e.g. 2121x1414 for the example above, or 540x960 if decoding
            // returned null.
            var target_width = (bitmap?.width ?: 1080) / 2
            var target_height = (bitmap?.height ?: 1920) / 2

            var cameraPreviewBitmap: Bitmap? = CameraActivity.letterboxBitmap(
                bitmap,
                target_width?.toInt()!!,
                target_height?.toInt()!!
            )

            var rotatedAngle = 0
            try {
                // A read failure or any unlisted orientation value leaves the angle at 0.
                val ei = ExifInterface(File(imgFile.path).absolutePath)
                val orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotatedAngle = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotatedAngle = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotatedAngle = 270
                    ExifInterface.ORIENTATION_NORMAL -> rotatedAngle = 0
                    else -> {}
                }
            } catch (e: Exception){
                e.printStackTrace()
            }

            val matrix = Matrix()
            matrix.postRotate(rotatedAngle.toFloat())
            cameraPreviewBitmap =
                cameraPreviewBitmap?.let {
                    // A 90 or 270 degree turn swaps the preview's width and height.
                    Bitmap.createBitmap(
                        it, 0, 0, cameraPreviewBitmap.getWidth(),
                        cameraPreviewBitmap.getHeight(), matrix, true
                    )
                }

            AppState.capturedBitmap = cameraPreviewBitmap
            // setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            val uri = Uri.fromFile(imgFile)
            Log.e("camera", "onPictureTaken, uri: $uri")
            intent.setData(uri)
        } catch (e: Exception) {
            // On failure the intent gets no data URI; errors from the repeated close are ignored.
            Log.w("CameraActivity", "Cannot write to $imgFile", e)
            try {
                newImg?.close()
            } catch (ignored: Exception) {
            }
        }
}
