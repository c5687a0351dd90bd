/*
 * Lets the user build a watermark (text, a stamp image or a tinted signature) over a preview
 * bitmap and then stamp it onto a range of pages of a PDF. Settings flow from the
 * WatermarkViewModel's LiveData, through observers registered in onCreate, into this activity's
 * fields; those observers and other callbacks call updateWatermarkPreview. That method packs the
 * fields into a BitmapSourceHolder and renders it in a lifecycle coroutine. Saving needs uri to be
 * set, which onCreate does only when a "path_image" extra is present. It also needs
 * snapshotBitmap: that image is scaled to each page, written to a timestamped file in the app's
 * external files directory and opened in PDFViewActivity. loadPdfPageCount finds the password by
 * asking again through promptForPassword until the PDF opens or the user gives up, and saving
 * reuses that password.
 */
package com.solmerel.signature.Activities.WaterMark.PdfWatermark

import com.lowagie.text.Image
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfDictionary
import com.lowagie.text.pdf.PdfStamper
import app.click.WatermarkViewModel
import app.click.ApplyWatermarkPreviewContinuation
import app.click.LaunchAndFinishContinuation
import app.click.CreateWatermarkContinuation
import app.click.processUriCoroutine
import app.click.WatermarkPositionListener
import app.click.FloatSelectionListener
import app.click.IntSelectionListener
import app.click.BackPressedCallback
import app.click.SeekBarListener
import app.click.ActionClickListener
import app.click.ViewClickListener as ActivityClickHandler
import app.click.CallbackDispatcher as PickerResultHandler
import app.click.WatermarkStateCallback
import app.click.DispatchingClickListener
import app.click.ClickDispatcher
import app.click.ToolDialogListener
import app.click.ToolDialogCancelListener
import app.click.ToolInputDialogListener
import app.click.TextChangeWatcher
import app.click.WatermarkCallbacks
import app.click.WatermarkFieldSetter
import app.color.ColorSelectionListener
import app.ui.binding.SettingsLayoutViews
import app.bitmap.BitmapSource
import app.watermark.WatermarkType
import viewer.ViewerState
import app.bitmap.BitmapHelper
import app.bitmap.BitmapSource as BitmapSourceHolder
import app.bitmap.Alignment as StampPosition
import app.HostActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.InputType
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Also implements ColorSelectionListener, so the color picker reports opacity changes through
 * onOpacityChanged at the end of the class.
 */
class PdfWatermarkActivity1 : HostActivity(), ColorSelectionListener {

    /**
     * Rotation in degrees that is passed unchanged to BitmapSourceHolder for every watermark type;
     * it starts at -45.
     */
    @JvmField var rotationAngle: Float = -45f
    @JvmField var watermarkType: WatermarkType = WatermarkType.Text
    @JvmField var tileMode = StampPosition.TILE
    @JvmField var watermarkText = "Watermark"
    /**
     * Passed as the opacity argument of BitmapSourceHolder for all three watermark types;
     * onOpacityChanged routes new values through the ViewModel rather than writing this field
     * directly.
     */
    @JvmField var opacity: Int = 127
    /**
     * Used twice: as the text size for text watermarks, and as both the width and the height in
     * pixels when stamp and signature bitmaps are scaled, so those always come out square. It must
     * stay positive, because Bitmap.createScaledBitmap rejects a zero or negative size.
     */
    @JvmField var textSize = 14
    @JvmField var color: Int = Color.BLACK
    lateinit var binding: SettingsLayoutViews
    lateinit var viewModel: WatermarkViewModel
    /**
     * Base image for the preview; while it is null, updateWatermarkPreview returns at once and
     * draws nothing.
     */
    var sourceBitmap: Bitmap? = null
    @JvmField var stampBitmap: Bitmap? = null
    /**
     * A private copy of the last bitmap delivered to onBitmapReady; the Signature branch of
     * updateWatermarkPreview tints and scales it.
     */
    var previewBitmap: Bitmap? = null
    /**
     * Read by saveWatermarkedPdf as the image stamped onto the pages; nothing in this class
     * assigns it.
     */
    var snapshotBitmap: Bitmap? = null
    var secondaryBitmap: Bitmap? = null
    /**
     * 1-based, inclusive page range for saving; endPage is clamped to the document's page count
     * when saving.
     */
    var startPage: Int = 1
    var endPage: Int = 1
    var repeatCount: Int = 1
    /**
     * Decides the layer when saving: true stamps under each page's content, false stamps over it.
     */
    var applyToAllPages = true
    var menuItemVisible = false
    /**
     * Set by loadPdfPageCount only after a successful open, then used by saveWatermarkedPdf to
     * open the same document again.
     */
    var password: String? = null
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity starts, as AndroidX requires.
     */
    val pdfPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), WatermarkCallbacks(this) as ActivityResultCallback<Uri?>)
    /**
     * Set in onCreate only when the "path_image" extra is non-empty; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uri: Uri
    val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), PickerResultHandler(0, this) as ActivityResultCallback<Uri?>)


    companion object {
        const val defaultMode = 0

        /** The static form the Java observers (app.click.WatermarkFieldSetter/WatermarkStateCallback) call. */
        @JvmStatic
        fun updateWatermarkPreview(activity: PdfWatermarkActivity1) {
            activity.updateWatermarkPreview()
        }
    }

    /**
     * Must run in a coroutine. The preview continuation runs first on the main thread, and the
     * rest runs on the caller's dispatcher; any failure after that is caught, logged and reported
     * with a toast.
     */
    suspend fun saveWatermarkedPdf() {
        // Runs the prepared suspend block on the main thread
        withContext(Dispatchers.Main) {
            ApplyWatermarkPreviewContinuation(this@PdfWatermarkActivity1).invokeSuspend()
        }
        var outputStream: FileOutputStream? = null
        var outputFile: File? = null
        try {
            // The reader is built inside use, so the input stream is closed as soon as the
            // constructor returns. isNullOrEmpty means an empty stored password opens the file
            // without one.
            val readPdf = contentResolver.openInputStream(uri).use { inputStream ->
                if (!password.isNullOrEmpty()) {
                    PdfReader(inputStream, password!!.toByteArray())
                } else {
                    PdfReader(inputStream, null)
                }
            }

            // If external storage is unavailable this returns null and the !! throws; the catch
            // below turns that into the failure toast.
            val directory = applicationContext.getExternalFilesDir("")!!
            if (!directory.exists()) {
                (directory.mkdir())
            }
            // The output name is "watermark_doc" followed by this timestamp and ".pdf", with no
            // separator between the prefix and the timestamp.
            val name = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

            outputFile = File(directory.absolutePath, "watermark_doc" + name + ".pdf")
            outputStream = FileOutputStream(outputFile)
            val stamper = PdfStamper(readPdf, outputStream)
            // This cast throws if no snapshot was made; the catch below then reports the error,
            // so no file is opened in the viewer.
            val watermarkBitmap = snapshotBitmap as Bitmap

            // Width and height of the first page
            val widthPageRefs = readPdf
            val widthPage = PdfReader.getPdfObject(widthPageRefs.getPageOrigRef(1)) as PdfDictionary
            widthPageRefs.releasePage(1)
            val imageWidth = readPdf.getPageSize(widthPage).width
            val heightPageRefs = readPdf
            val heightPage = PdfReader.getPdfObject(heightPageRefs.getPageOrigRef(1)) as PdfDictionary
            heightPageRefs.releasePage(1)
            val imageHeight = readPdf.getPageSize(heightPage).height

            val byteArrayOutputStream =
                ByteArrayOutputStream()
            // PNG at quality 100 keeps the bitmap's alpha channel, so transparent parts of the
            // watermark stay see-through on the page.
            watermarkBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val image = Image.getInstance(byteArrayOutputStream.toByteArray())
            image.setAbsolutePosition(0.0f, 0.0f)
            image.scaleAbsolute(imageWidth, imageHeight)
            // Pages are 1-based and the counter is raised before use. With startPage 3, endPage 8
            // and 10 pages, pages 3 through 8 are stamped.
            var page = startPage - 1
            // Clamping to the real page count keeps getPageSize and getUnderContent from being
            // asked for pages that do not exist. With endPage 20 and 12 pages, the loop stops
            // after page 12, and if startPage is past the end no page is stamped but the file is
            // still written.
            val pageCount = minOf(endPage, readPdf.numberOfPages)
            while (page < pageCount) {
                page++
                image.scaleAbsolute(readPdf.getPageSize(page).width, readPdf.getPageSize(page).height)
                val underContent = stamper.getUnderContent(page)
                // Place the image under the page content, or over it
                if (applyToAllPages) {
                    underContent.addImage(image)
                    continue
                }
                stamper.getOverContent(page).addImage(image)
            }
            // Closing the stamper is what writes the stamped document to outputStream; the reader
            // is closed only after that.
            stamper.close()
            readPdf.close()
            val fileUri = Uri.fromFile(outputFile)
            val intent =
                Intent(this, PDFViewActivity::class.java)
            // Cleared before the viewer is launched with the new file's Uri under the extra key it
            // reads.
            ViewerState.flag = false
            intent.putExtra("external_document_request_uri", fileUri)

            withContext(Dispatchers.Main) {
                LaunchAndFinishContinuation(this@PdfWatermarkActivity1, intent).invokeSuspend()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The partly written output is closed and deleted so no broken PDF is left behind.
            runCatching { outputStream?.close() }
            outputFile?.delete()
            withContext(Dispatchers.Main) {
                Toast.makeText(this@PdfWatermarkActivity1, "Failed to save PDF", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds a bitmap big enough for both inputs: 100x50 and 80x120 give 100x120. The second
     * argument is drawn last, so it covers the first wherever it is opaque, and both are anchored
     * at the top-left corner.
     */
    fun combineBitmaps(
        overlayBitmap: Bitmap,
        backgroundBitmap: Bitmap
    ): Bitmap {
        val combinedBitmap = Bitmap.createBitmap(
            maxOf(overlayBitmap.width, backgroundBitmap.width),
            maxOf(overlayBitmap.height, backgroundBitmap.height),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(combinedBitmap)
        canvas.drawBitmap(overlayBitmap, 0f, 0f, null)
        canvas.drawBitmap(backgroundBitmap, 0f, 0f, null)
        return combinedBitmap
    }

    /**
     * Builds a render description for the current watermarkType and hands it, with the source, to
     * CreateWatermarkContinuation in lifecycleScope, so rendering is cancelled when the activity
     * is destroyed. When the needed bitmap for Stamp or Signature is missing, the holder stays
     * null and no render is started, so the old preview stays on screen.
     */
    fun updateWatermarkPreview() {
        val source = sourceBitmap ?: return
        // A Ref.ObjectRef lets the when branches fill in the holder and lets the continuation
        // receive that same reference.
        val configHolder = Ref.ObjectRef<BitmapSourceHolder>()

        // A fresh canvas with the source's size is allocated for every call, so the watermark is
        // never drawn into the source bitmap itself.
        val outputBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        when (watermarkType) {
            WatermarkType.Stamp -> {
                val stamp = stampBitmap
                if (stamp != null) {
                    val resized = Bitmap.createScaledBitmap(
                        stamp, textSize, textSize, true
                    )
                    // For image watermarks the text is null and a fixed size of 40 and black are
                    // passed in the text-size and color slots; the user's size has already been
                    // applied by scaling the bitmap.
                    configHolder.element =
                        BitmapSourceHolder(
                            outputBitmap,
                            40,
                            Color.BLACK,
                            tileMode,
                            null,
                            resized,
                            opacity,
                            rotationAngle,
                            0,
                            0
                        )
                }
            }

            WatermarkType.Text -> {
                configHolder.element = BitmapSourceHolder(
                    outputBitmap,
                    textSize,
                    color,
                    tileMode,
                    watermarkText,
                    null,
                    opacity,
                    rotationAngle,
                    0,
                    0
                )
            }

            WatermarkType.Signature -> {
                val signature = previewBitmap
                if (signature != null) {

                    // Create a new bitmap to apply the color filter
                    val coloredSignature = Bitmap.createBitmap(
                        signature.width, signature.height, Bitmap.Config.ARGB_8888
                    )

                    // Draw the original signature onto the new bitmap
                    val canvas = Canvas(coloredSignature)
                    canvas.drawBitmap(signature, 0f, 0f, null)

                    // Tint the signature with the selected color
                    val paint = Paint().apply {
                        // A gradient whose two ends share one color acts as a solid fill. With
                        // SRC_IN, only the fill's color is kept, and only where the signature
                        // already has alpha, so opaque strokes take the chosen color and
                        // transparent areas stay transparent.
                        shader = LinearGradient(
                            0f, 0f, 0f, signature.height.toFloat(),
                            color, color, Shader.TileMode.CLAMP
                        )
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    }

                    // Draw rectangle with the color filter applied
                    canvas.drawRect(
                        0f,
                        0f,
                        signature.width.toFloat(),
                        signature.height.toFloat(),
                        paint
                    )

                    val originalPixels = IntArray(signature.width * signature.height)
                    val newPixels = IntArray(signature.width * signature.height)
                    signature.getPixels(
                        originalPixels, 0, signature.width, 0, 0, signature.width, signature.height
                    )
                    coloredSignature.getPixels(
                        newPixels, 0, coloredSignature.width, 0, 0, coloredSignature.width, coloredSignature.height
                    )

                    // Keep white background pixels white
                    for (i in originalPixels.indices) {
                        // SRC_IN also tints opaque white pixels, so pixels that were exactly
                        // opaque white in the original are set back to white. Near-white
                        // anti-aliased edge pixels do not match and stay tinted.
                        if (originalPixels[i] == Color.WHITE) {
                            newPixels[i] = Color.WHITE
                        }
                    }

                    // Write the pixels back to the tinted bitmap
                    coloredSignature.setPixels(
                        newPixels,
                        0,
                        signature.width,
                        0,
                        0,
                        signature.width,
                        signature.height
                    )

                    // Scale the signature
                    val resized = Bitmap.createScaledBitmap(
                        coloredSignature, textSize, textSize, true
                    )
                    configHolder.element = BitmapSourceHolder(
                        outputBitmap,
                        40,
                        Color.BLACK,
                        tileMode,
                        null,
                        resized,
                        opacity,
                        rotationAngle,
                        0,
                        0
                    )
                }
            }

        }
        val bitmapHelper = BitmapHelper(this)
        if (configHolder.element != null) {
            lifecycleScope.launch {
                CreateWatermarkContinuation(
                    this@PdfWatermarkActivity1, bitmapHelper, configHolder, source
                ).invokeSuspend()
            }
        }
    }

    /**
     * Depth-first walk that disables the view and every descendant; nothing here enables them
     * again.
     */
    fun disableViews(view: View) {
        view.isEnabled = false
        if (view is ViewGroup) {
            for (child in view.children) {
                disableViews(child)
            }
        }
    }

    fun LinearLayout.setUniformPadding() {
        // Converts 8 dp to pixels, rounding to nearest: density 2.75 gives 22 + 0.5, truncated to
        // 22.
        val padding = (8 * context.resources.displayMetrics.density + 0.5f).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Keeps its own copy of the delivered bitmap, so the preview stays valid if the sender later
     * recycles or reuses its bitmap. A recycled input, or any failure while copying (for example a
     * null config), leaves previewBitmap null, which clears the image view and makes the Signature
     * branch draw nothing.
     */
    override fun onBitmapReady(bitmap: Bitmap, source: BitmapSource?) {
        previewBitmap =
            try {
                val weakReference = WeakReference(bitmap)
                if (!(weakReference.get() == null || weakReference.get()!!.isRecycled))
                    Bitmap.createBitmap(
                        weakReference.get()!!.width,
                        weakReference.get()!!.height,
                        weakReference.get()!!.config
                    ).apply {
                        Canvas(this).drawBitmap(weakReference.get()!!, 0.0f, 0.0f, null)
                    }
                else {
                    null
                }
            } catch (exception: Exception) {
                null
            }
        binding.filterImage.setImageBitmap(previewBitmap)
        binding.titleText.text = getString(2131951841)
        updateWatermarkPreview()
    }

    /**
     * Returns the page count, or -1 after logging and showing a toast. It shows toasts and may
     * open a dialog, so it has to be called from the main thread. Only "content" and "file"
     * schemes are opened; any other scheme gives a null stream and -1.
     */
    suspend fun loadPdfPageCount(uri: Uri?, password: String?): Int {
        if (uri == null) {
            Log.e("PDFError", "Uri is null")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }
        val inputStream = try {
            when (uri.scheme) {
                "content" -> contentResolver.openInputStream(uri)
                "file" -> FileInputStream(File(uri.path))
                else -> null
            }
        } catch (e: FileNotFoundException) {
            Log.e("PDFError", "File not found: ${uri.path}")
            Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
            return -1
        } catch (e: Exception) {
            Log.e("PDFError", "Error opening InputStream: ${e.localizedMessage}")
            Toast.makeText(this, "Error opening file", Toast.LENGTH_SHORT).show()
            return -1
        }

        if (inputStream == null) {
            Log.e("PDFError", "InputStream is null")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }

        // use closes this stream even when the bad-password branch recurses. The nested call opens
        // its own new stream, because a failed PdfReader may already have consumed this one.
        return inputStream.use {
            try {
                val pdfReader =
                    if (password != null) {
                        PdfReader(it, password.toByteArray())
                    } else {
                        PdfReader(it, null)
                    }
                val pageCount = pdfReader.numberOfPages
                pdfReader.close()
                // Stored only here, after the reader opened, so a wrong password never replaces a
                // working one.
                this.password = password // Store the correct password
                pageCount
            } catch (e: com.lowagie.text.exceptions.BadPasswordException) {
                Log.e("PDFError", "Bad Password: ${e.localizedMessage}")
                // Each wrong password asks again and recurses, so the loop ends only on success,
                // when the prompt returns null (which gives -1), or on a different error.
                val enteredPassword = promptForPassword()
                if (enteredPassword == null) {
                    -1
                } else {
                    loadPdfPageCount(uri, enteredPassword)
                }
            } catch (e: Exception) {
                Log.e("PDFError", "Failed to load PDF: ${e.localizedMessage}")
                Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                -1
            }
        }
    }

    /**
     * Reads one color attribute from the current theme. If the theme does not define it, the
     * result is 0 (fully transparent), and the typed array is recycled even if getColor throws.
     */
    fun getThemeColor(): Int {
        val attrs =
            intArrayOf(2130968955)
        val typedArray = theme.obtainStyledAttributes(attrs)
        return try {
            typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    fun getIconTintColor(): Int {
        val attrs =
            intArrayOf(2130968981)
        val typedArray = theme.obtainStyledAttributes(attrs)
        return try {
            typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Suspends until one of the three dialog listeners sends on the shared channel. Channel() with
     * no capacity is a rendezvous channel, so receive waits for that send, and a null result is
     * treated by loadPdfPageCount as giving up.
     */
    suspend fun promptForPassword(): String? {
        val passwordChannel = Channel<String?>()

        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        AlertDialog.Builder(this).apply {
            setTitle("PDF Password")
            setMessage("Please enter the password for this PDF:")
            setView(input)
            setPositiveButton("OK", ToolInputDialogListener(input, passwordChannel, 0))
            setNegativeButton("Cancel", ToolDialogListener(passwordChannel, 0))
            setOnCancelListener(ToolDialogCancelListener(passwordChannel, 0))
        }.show()
        return passwordChannel.receive()
    }


    /**
     * Resets both toggle options to the unselected background and then marks the chosen one.
     * Padding is set again afterwards because a background drawable with its own padding replaces
     * the view's padding.
     */
    fun updateToggleBackgrounds(selectedLayout: LinearLayout) {
        binding.leftColumn.setBackgroundResource(2131231878)
        binding.leftPanel.setBackgroundResource(2131231878)
        selectedLayout.setBackgroundResource(2131231879)
        binding.leftColumn.setUniformPadding()
        binding.leftPanel.setUniformPadding()
    }

    fun tintIcons(selectedIcon: ImageView) {
        binding.deleteImage.imageTintList = ColorStateList.valueOf(
            getThemeColor()
        )
        binding.rotateImage.imageTintList = ColorStateList.valueOf(
            getThemeColor()
        )
        binding.flipImage.imageTintList = ColorStateList.valueOf(
            getThemeColor()
        )
        // Assigned after the three theme tints, so if selectedIcon is one of those three, this
        // tint overrides the one set just above.
        selectedIcon.imageTintList = ColorStateList.valueOf(getIconTintColor())
    }

    /**
     * Same pattern as updateToggleBackgrounds for the three toolbar options: reset all of them,
     * mark the chosen one, then put the 8 dp padding back.
     */
    fun updateToolbarBackgrounds(linearLayout: LinearLayout) {
        binding.rightColumn.setBackgroundResource(2131231878)
        binding.topRow.setBackgroundResource(2131231878)
        binding.middleRow.setBackgroundResource(2131231878)
        linearLayout.setBackgroundResource(2131231879)

        binding.rightColumn.setUniformPadding()
        binding.topRow.setUniformPadding()
        binding.middleRow.setUniformPadding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before setContentView and before any listener below touches its
        // views.
        binding = SettingsLayoutViews.inflate(layoutInflater)
        val root = binding.root

        setContentView(root)

        val currentApiVersion = Build.VERSION.SDK_INT

        // Light status bar; the light navigation bar flag is added from API 27
        val flags: Int
        if (currentApiVersion >= Build.VERSION_CODES.O_MR1) {
            flags = -2147475440

            root.systemUiVisibility = flags

        } else {
            flags = -2147475456

            root.systemUiVisibility = flags

        }

        binding.toolbar.setNavigationOnClickListener(ActivityClickHandler(this, 4))
        binding.toolbar.setOnMenuItemClickListener(WatermarkCallbacks(this))
        viewModel =
            ViewModelProvider(
                this
            ).get(WatermarkViewModel::class.java)

        // Each LiveData forwards its values through an adapter into a WatermarkFieldSetter or
        // WatermarkStateCallback, told apart only by the index argument. Observing with this
        // activity as owner stops delivery when the activity is destroyed.
        viewModel.mutableText.observe(
            this,
            ObserverCallbackAdapter(WatermarkFieldSetter(this, 0))
        )
        viewModel.mutableRotation.observe(
            this,
            ObserverCallbackAdapter(WatermarkFieldSetter(this, 1))
        )
        viewModel.mutableType.observe(
            this,
            ObserverCallbackAdapter(WatermarkStateCallback(this, 0))
        )
        viewModel.mutableGravity.observe(
            this,
            ObserverCallbackAdapter(WatermarkFieldSetter(this, 2))
        )
        viewModel.mutableFontSize.observe(
            this,
            ObserverCallbackAdapter(WatermarkStateCallback(this, 1))
        )
        viewModel.mutableAlpha.observe(
            this,
            ObserverCallbackAdapter(WatermarkFieldSetter(this, 3))
        )
        viewModel.fontName.observe(
            this,
            ObserverCallbackAdapter(WatermarkStateCallback(this, 2))
        )
        viewModel.mutableColor.observe(
            this,
            ObserverCallbackAdapter(WatermarkFieldSetter(this, 4))
        )

        binding.rightColumn.setOnClickListener(ActionClickListener(this, 7))
        binding.nameInput.addTextChangedListener(TextChangeWatcher(this, 0))
        binding.topRow.setOnClickListener(ActivityClickHandler(this, 5))
        binding.middleRow.setOnClickListener(ActionClickListener(this, 8))
        binding.confirmButton.setOnClickListener(ActionClickListener(this, 0))
        // Each spinner gets its listener before its initial selection is set, so the listener is
        // in place when that starting position is reported.
        binding.unitSpinner.onItemSelectedListener =
            WatermarkPositionListener(this)
        binding.unitSpinner.setSelection(9)
        binding.widthSpinner.onItemSelectedListener =
            FloatSelectionListener(this)
        binding.widthSpinner.setSelection(2)
        binding.heightSpinner.onItemSelectedListener =
            IntSelectionListener(this)
        binding.heightSpinner.setSelection(2)
        val actionManager = MyApplication.instance.activityTracker
        binding.saveButton.setOnClickListener(
            DispatchingClickListener(
                0,
                actionManager,
                this
            )
        )
        binding.backImage.setOnClickListener(
            ClickDispatcher(
                0,
                actionManager, this
            )
        )

        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))
        binding.opacitySeekBar.setOnSeekBarChangeListener(SeekBarListener(this))


        binding.headerLayout.setOnClickListener(ActivityClickHandler(this, 0))
        binding.contentLayout.setOnClickListener(ActionClickListener(this, 1))
        binding.sizeLayout.setOnClickListener(ActivityClickHandler(this, 1))


        binding.leftColumn.setOnClickListener(ActionClickListener(this, 2))
        binding.leftPanel.setOnClickListener(ActionClickListener(this, 3))


        val menu = binding.toolbar.menu
        val saveMenuItem = menu.findItem(R.id.save_button)
        // menuItemVisible is still false at this point, so the toolbar's save item starts hidden.
        saveMenuItem.isVisible = menuItemVisible

        val path = intent.getStringExtra("path_image")
        // Without a path, uri stays uninitialized and only the empty layout is shown, so saving
        // must not be reachable in that state.
        if (!path.isNullOrEmpty()) {
            uri = Uri.fromFile(File(path))
            lifecycleScope.launch {
                processUriCoroutine()
            }
        } else {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.rightPanel.visibility = View.GONE
            binding.editorLayout.visibility = View.GONE
        }

        binding.addImage.setOnClickListener(ActionClickListener(this, 4))

    }

    /**
     * Adapts a plain Kotlin function to LiveData's Observer. Equality and hash code follow the
     * wrapped function, so two adapters around equal functions match, for example when LiveData
     * looks up an observer to remove.
     */
    class ObserverCallbackAdapter(val function: Function1<Any?, Any?>) :
        Observer<Any?>,
        FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): kotlin.Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                function == other.functionDelegate
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    /**
     * Needs binding.watermarkRoot to be laid out; otherwise the drawing cache is null and
     * createBitmap throws.
     */
    fun captureBlurredBitmap(): Bitmap {
        // Capture the view's bitmap
        val view: View = binding.watermarkRoot
        view.isDrawingCacheEnabled = true
        // The cache bitmap is copied before the cache is turned off, because turning it off can
        // free the cache bitmap.
        val bitmap =
            Bitmap.createBitmap(view.drawingCache).also {
                view.isDrawingCacheEnabled = false
            }

        // Apply blur to the bitmap
        val context = applicationContext
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        val radius = 25f
        // Blurring needs separate input and output allocations, so the result is copied back into
        // this mutable copy while the captured bitmap is left unchanged.
        val blurredBitmap = bitmap.copy(bitmap.config, true)
        val renderScript = RenderScript.create(context)

        val input = Allocation.createFromBitmap(
            renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT
        )
        val output = Allocation.createTyped(renderScript, input.type)

        // U8_4 matches the four 8-bit channels of an ARGB_8888 bitmap; forEach runs the blur into
        // output.
        val blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            setRadius(radius)
            setInput(input)
            forEach(output)
        }

        output.copyTo(blurredBitmap)
        renderScript.destroy()
        return blurredBitmap!!
    }



    override fun onOpacityChanged(opacity: Int) {
        // The observer registered on mutableAlpha in onCreate receives this value.
        viewModel.mutableAlpha.setValue(opacity)
    }
}
