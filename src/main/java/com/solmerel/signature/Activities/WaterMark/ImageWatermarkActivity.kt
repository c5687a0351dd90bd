/*
 * An Android screen that stamps a text or image watermark onto a photo and shows the result in a
 * preview. The photo arrives as a shared stream Uri or a picked image, and loadScaledBitmap
 * decodes it to at most about twelve million pixels. Every setting change (color, size, rotation,
 * alpha, position, text, chosen picture) updates the fields and calls createWatermark.
 * createWatermark builds a BitmapSource and renders it off the main thread. Storage access is
 * tracked in hasStoragePermission, and text entry and signature selection wait on that flag.
 * Leaving the screen first shows a rating dialog.
 */
package com.solmerel.signature.Activities.WaterMark

import app.HostActivity
import app.bitmap.Alignment
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource
import app.color.ColorSelectionListener
import app.dialogs.DialogButtonListener
import app.dialogs.DialogCloseListener
import app.dialogs.DialogConfirmListener
import androidx.core.content.ContextCompat
import app.review.ReviewHelper
import app.signature.SignatureSelectionListener
import app.signature.SignatureType
import app.stamp.PermissionClickListener
import app.stamp.ProgressSheetFragment
import app.stamp.SignatureSelectionDialog
import app.stamp.TextStampSheet
import app.stamp.WatermarkClickListener
import app.stamp.WatermarkOptionClickListener
import app.watermark.WatermarkListener
import app.watermark.WatermarkType

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.solmerel.signature.New_UI.ManualSign.ManualActivity
import com.solmerel.signature.R
import com.google.android.gms.common.util.Strings
import com.google.android.play.core.review.ReviewManagerFactory

import java.io.IOException
import java.io.InputStream

import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Implements the listener interfaces, so dialogs, sheets, spinners and seek bars call back into
 * this activity.
 */
class ImageWatermarkActivity : HostActivity(), ColorSelectionListener, SignatureSelectionListener,
    SeekBar.OnSeekBarChangeListener, WatermarkListener, AdapterView.OnItemSelectedListener {
    /**
     * Set only when a render finishes, so reading it before the first render throws.
     */
    lateinit var savebimap: Bitmap
    /**
     * The photo being watermarked; null until a shared or picked image decodes.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * The picture used when watermarkType is Image, set by onBitmapSelected.
     */
    var watermarkBitmap: Bitmap? = null
    /**
     * Gates text entry and signature selection; set when a permission check or request succeeds,
     * or in onCreate on newer SDKs.
     */
    var hasStoragePermission = false
    /**
     * Kept so onDestroy can dismiss the back-press dialog if it is still showing.
     */
    var exitDialog: Dialog? = null
    lateinit var image_preview: ImageView
    /**
     * Must be assigned before any seek bar reports progress, because onProgressChanged reads its
     * tag.
     */
    lateinit var dialog: ProgressSheetFragment
    /**
     * Created at the end of onCreate from the type and text at that moment.
     */
    lateinit var WaterMarkdialog: TextStampSheet

    var color = Color.BLACK
    /**
     * Starting values for the render, replaced by seek bar progress in onProgressChanged.
     */
    var rotationAngle = 45
    /**
     * Passed as the text size and, for image watermarks, used as the side in pixels of the square
     * overlay.
     */
    var watermarkSize = 400
    var alpha = 100

    var watermarkType: WatermarkType = WatermarkType.Text
    var watermarkText: String = "Watermark"
    /**
     * Index for positionFromIndex; 9 starts the watermark as TILE.
     */
    var positionIndex = 9
    /**
     * Sent with requestPermissions; onRequestPermissionsResult does not compare it.
     */
    val permissionRequestCode = 124134
    /**
     * The only request code onActivityResult acts on.
     */
    val pickImageRequestCode = 12345

    /**
     * Registered as a field initializer, so it is in place before the activity starts; an OK
     * result's data Uri is decoded and used as the image watermark.
     */
    val signLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data
            if (intent != null) {
                intent.data?.let { uri ->
                    loadScaledBitmap(uri)?.let { bitmap -> onBitmapSelected(bitmap) }
                }
            }
        }
    }

    /**
     * Handles results the same way as signLauncher; onSignChoice picks which launcher starts
     * ManualActivity.
     */
    val addSignLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val intent = it.data
            if (intent != null) {
                intent.data?.let { uri ->
                    loadScaledBitmap(uri)?.let { bitmap -> onBitmapSelected(bitmap) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_waterfall)
        image_preview = findViewById(R.id.img_preview)
        // Shows a bundled sample image until a real photo is decoded.
        Glide.with(this).load(R.drawable.test_image).into(image_preview)

        // Fetches review info ahead of time and stores it on the shared ReviewHelper, so a later
        // launchReview can use it without waiting.
        val manager = ReviewHelper.getInstance(this)
        val reviewManager = ReviewManagerFactory.create(manager.context)
        manager.reviewManager = reviewManager
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // On failure reviewInfo stays unset.
                manager.reviewInfo = task.result
            }
        }

        val colorDrawable = ColorDrawable(resources.getColor(R.color.colorPrimaryDark))
        supportActionBar?.setBackgroundDrawable(colorDrawable)

        if (intent != null) {
            // A photo shared into the app arrives as EXTRA_STREAM; without one the sample image
            // stays.
            val mImageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            if (mImageUri != null) {
                sourceBitmap = loadScaledBitmap(mImageUri)
                if (sourceBitmap != null) {
                    image_preview.setImageBitmap(sourceBitmap)
                    // Once a real photo is loaded, taps on the preview no longer trigger its
                    // option listener.
                    image_preview.isClickable = false
                }
                // Runs whenever a Uri arrived, even if decoding returned null.
                createWatermark(
                    rotationAngle,
                    watermarkSize,
                    alpha,
                    color
                )
            }
        }
        // SDK above P means API 29 and later; the flag is set here without a runtime request.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            hasStoragePermission = true
        }

        // Asks for dark status bar icons over a light status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Each option view gets a listener holding this activity and an integer code that selects
        // its action.
        findViewById<LinearLayout>(R.id.ll_text).setOnClickListener(
            WatermarkOptionClickListener(
                this,
                1
            )
        )
        image_preview.setOnClickListener(
            WatermarkOptionClickListener(this, 2)
        )
        findViewById<LinearLayout>(R.id.ll_size).setOnClickListener(
            WatermarkClickListener(this, 3)
        )
        findViewById<LinearLayout>(R.id.ll_tv_size).setOnClickListener(
            WatermarkOptionClickListener(
                this,
                3
            )
        )
        findViewById<LinearLayout>(R.id.ll_transparency).setOnClickListener(
            WatermarkClickListener(this, 4)
        )
        findViewById<LinearLayout>(R.id.ll_tv_transparency).setOnClickListener(
            WatermarkOptionClickListener(this, 4)
        )
        findViewById<LinearLayout>(R.id.ll_rotation).setOnClickListener(
            WatermarkClickListener(this, 5)
        )
        findViewById<LinearLayout>(R.id.ll_position).setOnClickListener(
            WatermarkClickListener(this, 0)
        )

        findViewById<LinearLayout>(R.id.ll_pallet).setOnClickListener(
            WatermarkOptionClickListener(
                this,
                0
            )
        )

        findViewById<LinearLayout>(R.id.ll_stamp).setOnClickListener(
            WatermarkClickListener(this, 1)
        )

        findViewById<LinearLayout>(R.id.ll_font).setOnClickListener(
            WatermarkClickListener(this, 2)
        )

        // The sheet reports edits back through onWatermarkChanged.
        WaterMarkdialog = TextStampSheet.newInstance(watermarkType.name, watermarkText)
    }

    /**
     * Indexes 0 to 8 walk a three-by-three grid row by row from top left. 9 means TILE, and any
     * other index falls back to CENTER, so a spinner position of 4 or 12 both yield CENTER.
     */
    fun positionFromIndex(index: Int) = when (index) {
        0 -> Alignment.TOP_LEFT
        1 -> Alignment.TOP_CENTER
        2 -> Alignment.TOP_RIGHT
        3 -> Alignment.CENTER_LEFT
        4 -> Alignment.CENTER
        5 -> Alignment.CENTER_RIGHT
        6 -> Alignment.BOTTOM_LEFT
        7 -> Alignment.BOTTOM_CENTER
        8 -> Alignment.BOTTOM_RIGHT
        9 -> Alignment.TILE
        else -> {
            Alignment.CENTER
        }
    }

    /**
     * Closes the text sheet if it is open, switches to image mode and redraws with the current
     * settings.
     */
    override fun onBitmapSelected(bitmap: Bitmap) {
        if (WaterMarkdialog.isVisible) WaterMarkdialog.dismiss()
        watermarkBitmap = bitmap
        watermarkType = WatermarkType.Image
        createWatermark(rotationAngle, watermarkSize, alpha, color)
    }

    /**
     * The new color is stored before the redraw because the text branch of createWatermark reads
     * the field.
     */
    override fun onColorChanged(newColor: Int) {
        color = newColor
        createWatermark(rotationAngle, watermarkSize, alpha, color)
    }

    /**
     * Builds a BitmapSource for the current mode and renders it asynchronously into savebimap and
     * the preview. If no source can be built (image mode without both bitmaps), nothing is
     * rendered.
     */
    fun createWatermark(
        rotationAngle: Int,
        size: Int,
        alphaLevel: Int,
        color: Int
    ) {
        var watermarkSource: BitmapSource? = null
        if (watermarkType == WatermarkType.Text) {
            // Blank or whitespace-only text is replaced so the render never gets an empty string.
            val value = if (Strings.isEmptyOrWhitespace(watermarkText)) " Watermark " else watermarkText
            // Uses the color field, not the parameter; every caller in this class passes the
            // field, so both match.
            watermarkSource = BitmapSource(
                sourceBitmap,
                size,
                this.color,
                positionFromIndex(positionIndex),
                value,
                null,
                alphaLevel,
                rotationAngle,
                60,
                60
            )
        } else if (watermarkType == WatermarkType.Image) {
            // Image mode needs both the watermark picture and the photo; otherwise the user gets a
            // toast.
            if (watermarkBitmap != null && sourceBitmap != null) {
                val width = watermarkBitmap!!.width
                val height = watermarkBitmap!!.height
                // Draws onto a mutable ARGB_8888 copy so the original watermark bitmap is left as
                // it was.
                val finalBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(finalBitmap)
                canvas.drawBitmap(watermarkBitmap!!, 0f, 0f, null)
                // Tint the overlay with the selected color
                val paint = Paint()
                // Start and end colors are the same, so the gradient fills with one solid color.
                paint.shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    color, color, Shader.TileMode.CLAMP
                )
                // SRC_IN keeps each copied pixel's alpha and replaces its color, so transparent
                // areas stay transparent and visible areas take the chosen color.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
                // Flat arrays of width times height pixels, read row by row from the untinted
                // original and from the tinted copy.
                val bitmapPixels = IntArray(watermarkBitmap!!.height * watermarkBitmap!!.width)
                val finalPixels = IntArray(watermarkBitmap!!.height * watermarkBitmap!!.width)
                watermarkBitmap!!.getPixels(
                    bitmapPixels,
                    0,
                    watermarkBitmap!!.width,
                    0,
                    0,
                    watermarkBitmap!!.width,
                    watermarkBitmap!!.height
                )
                finalBitmap.getPixels(
                    finalPixels,
                    0,
                    finalBitmap.width,
                    0,
                    0,
                    finalBitmap.width,
                    finalBitmap.height
                )
                // Pure white pixels of the original stay white after tinting
                for (y in bitmapPixels.indices) {
                    // The loop variable walks the flat array, not rows; only exact opaque white
                    // matches.
                    if (bitmapPixels[y] == Color.WHITE) {
                        finalPixels[y] = Color.WHITE
                    }
                }
                finalBitmap.setPixels(
                    finalPixels,
                    0,
                    watermarkBitmap!!.width,
                    0,
                    0,
                    watermarkBitmap!!.width,
                    watermarkBitmap!!.height
                )
                // Stretches to a size by size square, so a 400 by 200 picture becomes 400 by 400
                // at the default size.
                val resizedOverlay = Bitmap.createScaledBitmap(
                    finalBitmap,
                    size,
                    size,
                    true
                )
                watermarkSource = BitmapSource(
                    sourceBitmap, 40, Color.BLACK,
                    positionFromIndex(positionIndex),
                    null, resizedOverlay, alphaLevel, rotationAngle, 60, 60
                )
            } else {
                Toast.makeText(
                    this,
                    "Please add image first to be watermarked", Toast.LENGTH_LONG
                ).show()
            }
        }

        // In image mode the picture is already baked into resizedOverlay, so the text arguments
        // are fixed values and are unused by color.
        val helper = BitmapHelper(this)
        if (watermarkSource != null) {
            // Tied to the activity lifecycle, so a pending render is cancelled on destroy. The
            // flow runs helper.createWatermark on Dispatchers.Default. first() takes its single
            // value back on the main thread, where the preview is updated.
            lifecycleScope.launch {
                savebimap = flow { emit(helper.createWatermark(watermarkSource)) }
                    .flowOn(Dispatchers.Default)
                    .first()
                if (savebimap != null) {
                    image_preview.setImageBitmap(savebimap)
                }
            }
        }
    }

    override fun onSignatureCreated(bitmap: Bitmap, signatureType: SignatureType) {
    }

    /**
     * Caps the decoded image near max pixels while keeping its aspect ratio. It reads the bounds
     * first, then decodes with sampling and scales. An IOException is logged and yields null.
     */
    fun loadScaledBitmap(imageUri: Uri): Bitmap? {
        // Pixel budget for the decoded bitmap.
        val max = 12000000
        var scale = 1
        try {
            var input: InputStream? = contentResolver.openInputStream(imageUri)
            val o = BitmapFactory.Options()
            // The first pass reads only width and height without allocating pixels; the stream is
            // then reopened for the real decode.
            o.inJustDecodeBounds = true
            BitmapFactory.decodeStream(input, null, o)
            input!!.close()
            // Smallest scale that keeps the image within max pixels
            while ((o.outWidth * o.outHeight) * (1 / Math.pow(
                    scale.toDouble(),
                    2.0
                )) > max
            ) {
                // For 8000 by 8000 (64M pixels), scale goes 1, 2 (16M), 3 (7.1M) and stops at 3.
                scale++
            }
            Log.d("ImgCompress", "scale = $scale, orig-width: ${o.outWidth}, orig-height: ${o.outHeight}")
            var b: Bitmap? = null
            input = contentResolver.openInputStream(imageUri)
            // Anything at or under max pixels ends with scale 1 and is decoded as is.
            if (scale > 1) {
                // Steps back one so sampling stays above the budget; 8000 by 8000 decodes with
                // inSampleSize 2 to 4000 by 4000.
                scale--
                val sampleOptions = BitmapFactory.Options()
                sampleOptions.inSampleSize = scale
                b = BitmapFactory.decodeStream(input, null, sampleOptions)
                if (b == null) {
                    input?.close()
                    return null
                }
                val height = b.height
                val width = b.width
                Log.d("ImgCompress", "1th scale operation dimenions - width: $width, height: $height")
                val resizeSquared = max.toDouble()
                // xTargetSize is sqrt(max times height over width), used as the new height.
                // yTargetSize is that times width over height, used as the new width. Their
                // product is max and their ratio is the original's. A 4000 by 4000 bitmap becomes
                // about 3464 by 3464.
                val property = width.toDouble() / height.toDouble()
                val xTargetSize = sqrt(resizeSquared / property)
                val yTargetSize = xTargetSize / height.toDouble() * width.toDouble()
                val scaled = Bitmap.createScaledBitmap(b, yTargetSize.toInt(), xTargetSize.toInt(), true)
                // createScaledBitmap can return the same object when no scaling is needed, so
                // recycling is skipped in that case.
                if (b != scaled)
                    b.recycle()
                b = scaled
                System.gc()
            } else {
                b = BitmapFactory.decodeStream(input)
            }
            input!!.close()
            Log.d("ImgCompress", "bitmap size - width: ${b!!.width}, height: ${b.height}")
            return b
        } catch (e: IOException) {
            Log.e("ImgCompress", e.message, e)
        }

        return null
    }

    /**
     * Asks for permission instead of showing the dialog when the flag is false. On OK,
     * DialogConfirmListener gets the EditText so it can read what was typed.
     */
    fun promptWatermarkText() {
        if (hasStoragePermission) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.app_name))
            val input = EditText(this)
            input.inputType = InputType.TYPE_CLASS_TEXT
            input.setText("")
            builder.setView(input)
            input.text.toString()
            builder.setPositiveButton(getString(R.string.action_ok), DialogConfirmListener(2, input, this))
            builder.setNegativeButton(getString(R.string.action_cancel), DialogCloseListener(7))

            builder.show()
        } else {
            requestStoragePermission()
        }
    }

    /**
     * Three outcomes. Already granted sets the flag. If a rationale is due for both storage
     * permissions, an explanation dialog appears on Q and below, and the flag is set directly
     * above Q. Otherwise the system prompt is shown and the answer comes to
     * onRequestPermissionsResult.
     */
    fun requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            hasStoragePermission = true
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val builder = AlertDialog.Builder(this)

                builder.setTitle("We need permission to load/save images from gallery")
                builder.setMessage("This app relies on read/write access to your images. We require access to this permission to load/save images from gallery .We do not save it on our server, Because it is not part of our platform. For further read our privacy policy.")
                builder.setPositiveButton(
                    "OK",
                    PermissionClickListener(
                        this,
                        1
                    )
                )
                val dialog = builder.create()
                dialog.show()
            } else {
                hasStoragePermission = true
            }
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), permissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Expects the two-entry array from requestStoragePermission, read at index 0 and 1;
        // anything but both granted counts as denied.
        if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            // No rationale for either after a denial means the user chose not to be asked again,
            // so only app settings can grant it.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) && !shouldShowRequestPermissionRationale(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                val builder = AlertDialog.Builder(this)
                builder.setTitle("Change Permissions in Settings")
                builder.setMessage("You selected never ask me again. \n\nClick SETTINGS to Manually Set\nStorage Permission to load or save Images")
                builder.setCancelable(false)
                builder.setPositiveButton(
                    "SETTINGS",
                    PermissionClickListener(
                        this,
                        0
                    )
                )
                builder.setNegativeButton(
                    "Dismiss",
                    DialogCloseListener(
                        6
                    )
                )
                builder.create().show()
            } else {
                Toast.makeText(
                    this,
                    "Permissions Denied to read images", Toast.LENGTH_LONG
                ).show()
            }
        } else {
            hasStoragePermission = true
        }
    }

    /**
     * On API 29 and later onCreate has already set the flag, so the else branch is only reached on
     * P and below.
     */
    fun showSignatureDialog() {
        if (hasStoragePermission) {
            val dialog = SignatureSelectionDialog()
            dialog.show(supportFragmentManager, "signature")
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                requestStoragePermission()
            }
        }
    }

    /**
     * Legacy image pick path: the chosen image becomes the photo, preview taps stop, and the
     * watermark is redrawn. Any exception there is caught and discarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            val image = data.data
            if (image != null) {
                try {
                    sourceBitmap = loadScaledBitmap(image)
                    image_preview.setImageBitmap(sourceBitmap)
                    image_preview.isClickable = false
                    createWatermark(
                        rotationAngle,
                        watermarkSize,
                        alpha, color
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Back does not leave at once. It opens a full-width rating dialog that cannot be cancelled,
     * so the user must choose yes or no.
     */
    override fun onBackPressed() {
        val dialogBuilder = Dialog(this, R.style.Dialogtheme)

        dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogBuilder.setContentView(R.layout.dialog_rate)

        val window = dialogBuilder.window
        if (window != null) {
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(colorDrawable)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        dialogBuilder.setCanceledOnTouchOutside(false)
        dialogBuilder.setCancelable(false)
        // Views are looked up after show, on the dialog's inflated layout.
        dialogBuilder.show()
        val btnYes = dialogBuilder.findViewById<TextView>(R.id.btn_yes)
        if (btnYes != null) {
            btnYes.setOnClickListener(DialogButtonListener(dialogBuilder, 12))
        }
        val btnNo = dialogBuilder.findViewById<TextView>(R.id.btn_no)
        if (btnNo != null) {
            // Leaving goes through dismissDialogAndExit, which closes this dialog first.
            btnNo.setOnClickListener { _ -> dismissDialogAndExit(dialogBuilder) }
        }
        // Stored so onDestroy can dismiss a dialog still on screen.
        exitDialog = dialogBuilder
    }

    /**
     * Calls the superclass back handling directly, bypassing the override, so the rating dialog is
     * not opened again and the activity finishes normally.
     */
    private fun dismissDialogAndExit(dialog: Dialog) {
        dialog.dismiss()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The text action first runs the review flow, and the text prompt appears only after the
        // review callback reports it has finished.
        return if (item.itemId == R.id.action_text) {
            ReviewHelper.getInstance(this).launchReview(
                object : ReviewHelper.ReviewCallback() {
                    override fun onReviewFinished() {
                        promptWatermarkText()
                    }
                }
            )
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both choices open ManualActivity with the same extra; they differ only in which launcher
     * receives the result.
     */
    override fun onSignChoice(useExisting: Boolean) {
        if (!useExisting) {
            val intent = Intent(this, ManualActivity::class.java)
            intent.putExtra("FROMADDSIGN", true)
            addSignLauncher.launch(intent)
        } else {
            val intent = Intent(this, ManualActivity::class.java)
            intent.putExtra("FROMADDSIGN", true)
            signLauncher.launch(intent)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Type and text are stored before branching. Text redraws now, Signature opens the picker, and
     * Image waits for onBitmapSelected to supply the picture.
     */
    override fun onWatermarkChanged(type: WatermarkType, text: String) {
        this.watermarkType = type
        this.watermarkText = text
        when (type) {
            WatermarkType.Text -> {
                createWatermark(rotationAngle, watermarkSize, alpha, color)
            }
            WatermarkType.Signature -> {
                showSignatureDialog()
            }
            WatermarkType.Image -> {
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        try {
            // The spinner position is used directly as the positionFromIndex index.
            positionIndex = i
            createWatermark(rotationAngle, watermarkSize, alpha, color)
        } catch (e: Exception) {
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {}

    /**
     * Progress is stored raw. A size bar at 250 renders a 250 by 250 overlay, and a tag other than
     * the three listed redraws with unchanged values.
     */
    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        // The open adjustment sheet's tag tells which value the seek bar controls
        when (dialog.tag) {
            "WatermarkSize" -> watermarkSize = i
            "RotationAngle" -> rotationAngle = i
            "Alpha" -> alpha = i
        }
        createWatermark(rotationAngle, watermarkSize, alpha, color)
    }

    override fun onDestroy() {
        // Dismissing here keeps the rating dialog's window from outliving the activity.
        if (exitDialog != null) {
            exitDialog!!.dismiss()
        }
        exitDialog = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_watermark, menu)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        const val ZERO = 0

        /** The same class-init constant under the names the Java listeners read it by. */
        const val currentIndex = ZERO
        const val DEFAULT_CODE = ZERO

        /** The exit dialog's "no" answer (app.click.ClickDispatcher kind 22): close it and leave. */
        @JvmStatic
        fun onDialogClick(dialog: Dialog, activity: ImageWatermarkActivity) {
            activity.dismissDialogAndExit(dialog)
        }
    }
}
