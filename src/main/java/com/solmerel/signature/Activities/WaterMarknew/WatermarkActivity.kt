/*
 * Hosts a screen that puts a text or image watermark on a picked PDF or image, previews it, and
 * saves the result. onCreate wires views, spinners and view-model observers to numbered listener
 * objects that call back into this activity's public fields and methods. Style fields such as
 * type, opacity, angle, size, color and page range are shared state; updatePreview reads them to
 * render a preview off the main thread. A password found by getPdfPageCount is stored and later
 * reused by applyFinalWatermark, which stamps the rendered watermarkBitmap onto the chosen pages.
 * The uri and baseBitmap fields must be set before saving or previewing.
 */
package com.solmerel.signature.Activities.WaterMarknew

import app.callbacks.MultiCallback
import app.click.ToolInputDialogListener
import app.watermark2.ApplyFinalImageWatermarkLambda
import app.watermark2.ApplyFinalWatermarkLambda
import app.watermark2.ConfigurableTextWatcher
import app.watermark2.CreateWatermarkLambda
import app.watermark2.FloatOptionSelectedListener
import app.watermark2.IntOptionSelectedListener
import app.watermark2.ItemRemoveClickListener
import app.watermark2.processUri
import app.watermark2.RemoveClickListener
import app.watermark2.RetryDialogCancelListener
import app.watermark2.RetryDialogClickListener
import app.watermark2.WatermarkBackPressCallback
import app.watermark2.WatermarkClickListener
import app.watermark2.WatermarkClickListener2
import app.watermark2.WatermarkGravityListener
import app.watermark2.WatermarkListener
import app.watermark2.WatermarkSeekBarListener
import app.watermark2.WatermarkStateCallback
import app.watermark2.WatermarkTintCallback
import app.watermark2.WatermarkViewModel
import app.ui.binding.SecondaryLayoutViews
import com.lowagie.text.Image
import com.lowagie.text.exceptions.BadPasswordException
import com.lowagie.text.pdf.PdfDictionary
import com.lowagie.text.pdf.PdfReader
import app.gradient.GradientSwatch
import app.watermark.WatermarkType
import app.bitmap.Alignment
import app.bitmap.BitmapSource
import app.bitmap.BitmapHelper
import app.HostActivity
import graphics.MatrixUtils
import app.editor2.SelreVioListener
import com.lowagie.text.pdf.PdfStamper
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.ExifInterface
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
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.elevation.SurfaceColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Acts as the color-swatch listener (onColorChanged, onClearClicked, onItemPicked) and holds the
 * editor state that the companion object's static helpers read and write through the passed
 * activity.
 */
class WatermarkActivity : HostActivity(), SelreVioListener {

    lateinit var viewModel: WatermarkViewModel

    /**
     * Selects the branch in updatePreview: Text draws defaultText, Image draws stampBitmap, and
     * any other type draws logoBitmap.
     */
    @JvmField var watermarkType = WatermarkType.Text

    /**
     * Final rendered watermark that applyFinalWatermark compresses to PNG and stamps on pages; it
     * must be non-null by then or the save aborts into the catch block.
     */
    var watermarkBitmap: Bitmap? = null
    @JvmField var baseBitmap: Bitmap? = null
    @JvmField var stampBitmap: Bitmap? = null
    @JvmField var logoBitmap: Bitmap? = null

    val defaultText = "Watermark"
    /**
     * Passed unchanged into every BitmapSource built by updatePreview.
     */
    @JvmField var opacity = 127
    @JvmField var rotationAngle = -45f

    /**
     * In text mode this is the font size; in image modes updatePreview also uses it as the side
     * length in pixels of the square the stamp or logo is scaled to.
     */
    @JvmField var textSize = 14
    @JvmField var textColor = 0

    @JvmField var tileType: Alignment = Alignment.TILE

    /**
     * Bitmap written to a PNG file by saveWatermarkImage; if it is null an empty file is still
     * created.
     */
    var previewBitmap: Bitmap? = null

    /**
     * Inclusive 1-based page range read by applyFinalWatermark, which clamps the end to the
     * document's page count.
     */
    var startPage = 1
    var endPage = 1
    var spacing = 1

    /**
     * When true the image goes under each page's existing content; when false it is drawn over it.
     */
    var applyToAllPages = true
    @JvmField var menuItemVisible = true
    @JvmField var isDocumentLoaded = false
    /**
     * Set only after a successful open in getPdfPageCount, so applyFinalWatermark can reopen the
     * same protected document without asking again.
     */
    var password: String? = null

    lateinit var uri: Uri
    lateinit var binding: SecondaryLayoutViews

    override fun onItemPicked(color: GradientSwatch) {
        // no-op
    }

    /**
     * A cancelled pick leaves no result data, so null is passed on to the listener.
     */
    val pickPdfLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { WatermarkListener(this, 1).onActivityResult(it.data?.data) }

    /**
     * Activity result launchers must be registered before the activity reaches STARTED; running
     * this during construction satisfies that.
     */
    init {
        registerForActivityResult(ActivityResultContracts.GetContent(), MultiCallback(2, this) as ActivityResultCallback<Uri?>)
    }

    @JvmField val pickFileLauncher = registerForActivityResult(MultiMimeContract()) { WatermarkListener(this, 2).onActivityResult(it) }
    /** The picked image (logo) of the image watermark; set by PdfPresenter kind 2 and WatermarkListener. */
    @JvmField var imageUri: Uri? = null


    /**
     * Lets one picker accept several types: the input string is split on semicolons and passed as
     * EXTRA_MIME_TYPES while the base intent asks for any type.
     */
    class MultiMimeContract : ActivityResultContracts.GetContent() {
        override fun createIntent(context: Context, input: String): Intent {
            val mimeTypes = input.split(";").toTypedArray()
            return super.createIntent(context, "*/*").apply {
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before any view access below.
        binding = SecondaryLayoutViews.inflate(layoutInflater)
        setContentView(binding.root)
        // Light system bar flags; the navigation bar flag is only set from API 27 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            binding.root.systemUiVisibility = -2147475440
        } else {
            binding.root.systemUiVisibility = -2147475456
        }

        val bgColor = SurfaceColors.SURFACE_1.getColor(this)
        binding.toolbar.setBackgroundColor(bgColor)

        window.statusBarColor = bgColor
        window.navigationBarColor = bgColor


        binding.toolbar.setNavigationOnClickListener(WatermarkClickListener(this, 7))

        binding.toolbar.setOnMenuItemClickListener(WatermarkListener(this, 0))

        // The view model must be obtained before its LiveData fields are observed in the following
        // lines.
        val vmFactory = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        viewModel = vmFactory[WatermarkViewModel::class]

        viewModel.previewState.observe(this, WatermarkStateCallback(this, 0))
        viewModel.loadingState.observe(this, WatermarkStateCallback(this, 1))
        viewModel.tintState.observe(this, WatermarkTintCallback(this, 0))
        viewModel.sizeState.observe(this, WatermarkStateCallback(this, 2))
        viewModel.opacityState.observe(this, WatermarkTintCallback(this, 1))
        viewModel.rotationState.observe(this, WatermarkStateCallback(this, 3))
        viewModel.colorState.observe(this, WatermarkTintCallback(this, 2))

        binding.layoutTileOption.setOnClickListener(WatermarkClickListener(this, 4))
        binding.watermarkTextInput.addTextChangedListener(ConfigurableTextWatcher(0, this))
        binding.layoutSingleOption.setOnClickListener(WatermarkClickListener2(this, 5))
        binding.layoutGridOption.setOnClickListener(WatermarkClickListener(this, 8))
        binding.doneButton.setOnClickListener(WatermarkClickListener2(this, 6))

        // Each listener is attached before setSelection so the initial choice also goes through
        // the listener and sets the matching field.
        binding.gravitySpinner.onItemSelectedListener = WatermarkGravityListener(this)
        binding.gravitySpinner.setSelection(9)

        binding.opacitySpinner.onItemSelectedListener = FloatOptionSelectedListener(this)
        binding.opacitySpinner.setSelection(2)

        binding.sizeSpinner.onItemSelectedListener = IntOptionSelectedListener(this)
        binding.sizeSpinner.setSelection(2)

        // One shared holder for the MIME filter; all four pick listeners receive the same
        // reference and so read the same string.
        val typeMimePicker = Ref.ObjectRef<String>()
        typeMimePicker.element = "application/pdf;image/*"
        binding.pickFileLayout.setOnClickListener(RemoveClickListener(this, typeMimePicker, 1))
        binding.pickFileIcon.setOnClickListener(ItemRemoveClickListener(this, typeMimePicker, 0))
        binding.pickFileCard.setOnClickListener(RemoveClickListener(this, typeMimePicker, 0))
        binding.changeFileCard.setOnClickListener(ItemRemoveClickListener(this, typeMimePicker, 1))
        onBackPressedDispatcher.addCallback(this, WatermarkBackPressCallback(this))
        binding.seekBar.setOnSeekBarChangeListener(WatermarkSeekBarListener(this))

        binding.textOptionLayout.setOnClickListener(WatermarkClickListener(this, 1))
        binding.imageOptionLayout.setOnClickListener(WatermarkClickListener2(this, 0))
        binding.applyButton.setOnClickListener(WatermarkClickListener(this, 2))
        binding.textStyleOption.setOnClickListener(WatermarkClickListener(this, 3))
        binding.imageStyleOption.setOnClickListener(WatermarkClickListener2(this, 1))

        // The toolbar menu is inflated from the layout by this point, so the save item can be
        // looked up.
        updateMenuVisibility()

        // An image path passed in the intent is opened directly; without one, only the empty state
        // is shown until the user picks a file.
        val path = intent.getStringExtra("path_image")
        if (!path.isNullOrEmpty()) {
            uri = Uri.fromFile(File(path))
            loadImageFromPath()
        }else{
            binding.emptyStateLayout.visibility = View.VISIBLE
            binding.editorScrollView.visibility = View.GONE
            binding.previewLayout.visibility = View.GONE
        }

        binding.selectFileIcon.setOnClickListener(WatermarkClickListener2(this, 4))
    }


    /**
     * findItem returns null if the menu has no save item, so this depends on the layout's toolbar
     * menu containing R.id.save.
     */
    fun updateMenuVisibility() {
        val menu = binding.toolbar.menu
        menu.findItem(R.id.save).isVisible = menuItemVisible
    }

    /**
     * processUri reads uri, so uri must be assigned before this is called.
     */
    fun loadImageFromPath() {
        CoroutineScope(Dispatchers.Main).launch { processUri(this@WatermarkActivity) }
    }

    override fun onColorChanged(color: Int) {
        viewModel.selectedColor.setValue(color)
    }

    override fun onClearClicked() {
        viewModel.selectedColor.setValue(-16777216)
    }

    /**
     * Turns the password dialog into a suspending call: receive on the rendezvous channel suspends
     * until one of the dialog's listeners sends a value, which is then returned.
     */
    suspend fun askPasswordDialog(): String? {
        val pair = Channel<String?>()

        val passwordInput = EditText(this).apply {
            // The password variation masks the typed characters.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        AlertDialog.Builder(this)
            .setTitle(getString(R.string.enter_password))
            .setMessage(getString(R.string.this_pdf_is_password_protected))
            .setView(passwordInput)
            .setPositiveButton(getString(R.string.ok), ToolInputDialogListener(passwordInput, pair, 1))
            .setNegativeButton(getString(R.string.cancel), RetryDialogClickListener(pair, 0))
            .setOnCancelListener(RetryDialogCancelListener(pair, 0))
            .show()

        return pair.receive()
    }

    /**
     * Only successful results are handled; requests 402 and 121 are told apart by code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 402) {
                finish()
            }
            if (requestCode == 121) {
                // The returned path is decoded and copied, then the preview is rebuilt with the
                // new logo.
                logoBitmap = copyBitmap(BitmapFactory.decodeFile(intent?.getStringExtra("result")))
                binding.customStampImage.setImageBitmap(logoBitmap)
                binding.customStampLabel.text = getString(R.string.custom_stamp)
                updatePreview(this)
            }
        }
    }

    /**
     * Shows the current page range and attaches the plus and minus buttons for both ends of the
     * range.
     */
    fun setupClickListeners() = with(binding) {
        startPageText.text = startPage.toString()
        endPageText.text = endPage.toString()

        startPagePlus.setOnClickListener(WatermarkClickListener(this@WatermarkActivity,0))
        startPageMinus.setOnClickListener(WatermarkClickListener2(this@WatermarkActivity,2))

        endPagePlus.setOnClickListener(
            WatermarkClickListener(this@WatermarkActivity,5)
        )

        endPageMinus.setOnClickListener(
            WatermarkClickListener(this@WatermarkActivity,6)
        )
    }

    /**
     * Takes a snapshot of the root view through its drawing cache and returns a blurred copy made
     * with RenderScript.
     */
    fun captureBlurredBackground(): Bitmap {
        val view = binding.watermarkRoot

        view.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(view.drawingCache)
        // createBitmap copies the cache, so the cache can be turned off at once without losing the
        // snapshot.
        view.isDrawingCacheEnabled = false

        val context = applicationContext

        // A mutable copy of the same size is needed as the target of copyTo.
        val output = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)

        val input = Allocation.createFromBitmap(
            rs,
            bitmap,
            Allocation.MipmapControl.MIPMAP_NONE,
            Allocation.USAGE_SCRIPT
        )

        val output2 = Allocation.createTyped(rs, input.type)

        // U8_4 is four unsigned bytes per pixel, matching ARGB_8888 bitmaps.
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        script.setRadius(25f)
        script.setInput(input)
        script.forEach(output2)

        output2.copyTo(output)

        rs.destroy()

        return output
    }

    /**
     * Tints the size, opacity and rotation buttons with the theme's primary color and the passed
     * view with the outline color.
     */
    fun tintIcons(tintType: ImageView) = with(binding) {
        val accent = ColorStateList.valueOf(getThemeAccentColor())
        btnSize.imageTintList = accent
        btnOpacity.imageTintList = accent
        btnRotation.imageTintList = accent

        val outline = getThemeOutlineColor()
        tintType.imageTintList = ColorStateList.valueOf(outline)
    }
    /**
     * Resolves colorPrimary from the current theme, falling back to 0 if the attribute is absent;
     * the typed array is recycled in finally even when reading fails.
     */
    fun getThemeAccentColor(): Int {
        val attrs = intArrayOf(R.attr.colorPrimary)
        val typedArray = theme.obtainStyledAttributes(attrs)
        try {
            return typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }
    private fun getThemeOutlineColor(): Int {
        val attrs = intArrayOf(R.attr.colorOutline)
        val typedArray = theme.obtainStyledAttributes(attrs)
        try {
            return typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Marks one layout option as selected by first resetting all three to the plain background.
     */
    fun updateLayoutButtons(linearLayout: LinearLayout) = with(binding) {
        layoutTileOption.setBackgroundResource(R.drawable.rounded_button)
        layoutSingleOption.setBackgroundResource(R.drawable.rounded_button)
        layoutGridOption.setBackgroundResource(R.drawable.rounded_button)

        linearLayout.setBackgroundResource(R.drawable.rounded_button_select)

        // Setting a background drawable can replace a view's padding with the drawable's own, so
        // padding is reapplied afterwards.
        setDefaultPadding(layoutTileOption)
        setDefaultPadding(layoutSingleOption)
        setDefaultPadding(layoutGridOption)
    }

    /**
     * Same select-one pattern as updateLayoutButtons, for the text and image style options.
     */
    fun updateStyleButtons(linearLayout: LinearLayout) = with(binding) {
        textStyleOption.setBackgroundResource(R.drawable.rounded_button)
        imageStyleOption.setBackgroundResource(R.drawable.rounded_button)
        linearLayout.setBackgroundResource(R.drawable.rounded_button_select)

        setDefaultPadding(textStyleOption)
        setDefaultPadding(imageStyleOption)
    }

    /**
     * Converts 8 dp to pixels, rounding to nearest; at density 2.625 this is 8 × 2.625 + 0.5 =
     * 21.5, truncated to 21 px on every side.
     */
    fun setDefaultPadding(layout: LinearLayout) {
        val dip = 8
        val d = layout.context.resources.displayMetrics.density
        val paddingInPx = (dip * d + 0.5f).toInt()
        layout.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
    }

    /**
     * Returns the page count, or -1 when the uri is null, the stream cannot be opened, or loading
     * fails.
     */
    suspend fun getPdfPageCount(uri: Uri?, password: String?): Int {
        val stream = contentResolver.openInputStream(uri ?: return -1) ?: return -1
        stream.use {
            try {
                // A non-null password is passed as UTF-8 bytes; null opens the document without
                // one.
                val reader = if (password != null) {
                    PdfReader(stream, password.toByteArray(Charsets.UTF_8))
                } else {
                    PdfReader(stream, null)
                }
                val pageCount = reader.numberOfPages
                reader.close()

                // Stored only after a successful open, so a wrong password never replaces a
                // working one.
                this.password = password
                return pageCount
            } catch (e: Exception) {
                // A protected document asks for a password and is opened again with it.
                if (e is BadPasswordException) {
                    // Each wrong password leads to another prompt and another attempt, until a
                    // value opens the file or the dialog yields null.
                    val newPassword = askPasswordDialog()
                    if (newPassword != null) {
                        return getPdfPageCount(uri, newPassword)
                    }
                }
                Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                return -1
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Returns a new bitmap of the same size and config (ARGB_8888 when config is null) with
         * the source drawn onto it; null, recycled or failing input gives null.
         */
        @JvmStatic
        fun copyBitmap(bitmap: Bitmap?): Bitmap? {
            if (bitmap == null) return null
            try {
                val source = WeakReference(bitmap).get() ?: return null
                if (source.isRecycled) return null
                val config = source.config ?: Bitmap.Config.ARGB_8888
                val newBitmap = Bitmap.createBitmap(source.width, source.height, config)
                val canvas = Canvas(newBitmap)
                canvas.drawBitmap(source, 0f, 0f, null)
                return newBitmap
            } catch (ignored: Exception) {
            }
            return null
        }

        @JvmStatic
        fun updatePreview(activity: WatermarkActivity) {
            with(activity) {
                val base = baseBitmap ?: return@with
                val box = Ref.ObjectRef<BitmapSource?>()
                // The output canvas matches the base size so the watermark lines up with it.
                val out  = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)

                when(watermarkType) {
                    WatermarkType.Text -> {
                        box.element = BitmapSource(out, textSize, textColor, tileType, defaultText, null, opacity, rotationAngle, 0, 0)
                    }
                    WatermarkType.Image -> {
                        // In image modes a missing stamp or logo leaves the holder empty, so no
                        // preview job is started.
                        stampBitmap?.let {
                            // Example: with textSize 14 the stamp is scaled to 14 × 14 px with
                            // filtering.
                            val scaled = Bitmap.createScaledBitmap(it, textSize, textSize, true)
                            box.element = BitmapSource(out, 40, Color.BLACK, tileType, null, scaled, opacity, rotationAngle, 50, 50)
                        }
                    }
                    else -> {
                        logoBitmap?.let {
                            val scaled = Bitmap.createScaledBitmap(it, textSize, textSize, true)
                            box.element = BitmapSource(out, 40, Color.BLACK, tileType, null, scaled, opacity, rotationAngle, 50, 50)
                        }
                    }
                }

                val helper = BitmapHelper(activity)
                // The render runs on the IO dispatcher; the holder is passed through, so
                // CreateWatermarkLambda reads the BitmapSource built above.
                if (box.element != null) {
                    CoroutineScope(Dispatchers.IO).launch(
                        block = { CreateWatermarkLambda(activity, helper, box as Ref.ObjectRef<BitmapSource>, base)() }
                    )
                }
            }
        }

        /**
         * Runs ApplyFinalWatermarkLambda on the main thread first, then reopens the PDF, stamps
         * watermarkBitmap onto the page range, writes a new file and opens it in PDFViewActivity.
         */
        suspend fun applyFinalWatermark(activity: WatermarkActivity) {
            withContext(Dispatchers.Main) { ApplyFinalWatermarkLambda(activity)() }
            var pdfReader: PdfReader? = null
            var pdfOutput: FileOutputStream? = null
            try {
                val uri = activity.uri

                val inputStream = activity.contentResolver.openInputStream(uri)
                // The stored password is used only when non-empty.
                val reader = inputStream.use { if (activity.password.isNullOrEmpty()) {
                    PdfReader(inputStream, null)
                } else {
                    PdfReader(
                        inputStream,
                        activity.password!!.toByteArray(Charsets.UTF_8)
                    )
                } }
                pdfReader = reader
                // Output goes to the app's external files directory; the double-bang throws if it
                // is unavailable, and the catch block then just prints the error.
                val downloadsDir = activity.applicationContext.getExternalFilesDir("")!!
                if (!downloadsDir.exists()) downloadsDir.mkdir()
                // The timestamp keeps output names distinct between saves.
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val outputFile = File(
                    downloadsDir.absolutePath,
                    "watermark_doc$timeStamp.pdf"
                )
                Log.e("TAG", "applyFinalWatermark: ${outputFile.absolutePath}")

                val outputStream = FileOutputStream(outputFile)
                pdfOutput = outputStream
                val writer = PdfStamper(reader, outputStream)

                val watermarkBitmap = activity.watermarkBitmap!!

                // Size is taken from page 1 only and used for every stamped page.
                val pageRect = reader
                    .let { pages ->
                        (PdfReader.getPdfObject(pages.getPageOrigRef(1)) as PdfDictionary)
                            .also { pages.releasePage(1) }
                    }
                    .let { reader.getPageSize(it) }

                val x = pageRect.getWidth()
                val y = pageRect.getHeight()


                val baos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect.
                watermarkBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    baos
                )
                // The image is placed at the page origin and stretched to page 1's width and
                // height.
                val watermarkImage = Image.getInstance(baos.toByteArray()).apply {
                    setAbsolutePosition(0f, 0f)
                    scaleAbsolute(x, y)
                }
                // Example: startPage 3, endPage 10 on a 7-page document gives pages 3 through 7.
                val startIndex =  activity.startPage - 1
                val totalPages = reader.numberOfPages
                // Page numbers are 1-based.
                for (imageWatermark in startIndex + 1..minOf(activity.endPage, totalPages)){
                    val page = writer.getUnderContent(imageWatermark)
                    if (activity.applyToAllPages) {
                        page.addImage(watermarkImage)
                    }else{
                        writer.getOverContent(imageWatermark).addImage(watermarkImage)
                    }

                }

                // Closing the stamper writes the new PDF; it must happen before the file is
                // shared.
                writer.close()
                reader.close()

                // The authority must match a FileProvider declared for packageName plus
                // ".provider", or getUriForFile throws and the screen stays open.
                val documentUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", outputFile)
                val intent = Intent(activity, PDFViewActivity::class.java)
                intent.putExtra("external_document_request_uri", documentUri)
                activity.startActivity(intent)
                activity.finish()


            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closes both again on every path, so resources are released even when stamping
                // fails.
                pdfOutput?.close()
                pdfReader?.close()
            }
        }

        /**
         * Runs ApplyFinalImageWatermarkLambda on the main thread, then saves previewBitmap as a
         * PNG in an internal folder and closes the screen.
         */
        suspend fun saveWatermarkImage(activity: WatermarkActivity) {
            withContext(Dispatchers.Main) { ApplyFinalImageWatermarkLambda(activity)() }

            run file@{
                val timeStamp: String = SimpleDateFormat("dd-MM-yyyy").format(Date())
                val file: File = File(activity.application.filesDir, "stampsImages")
                if (!file.exists()) file.mkdirs()

                val absoluteDir = file.absoluteFile
                val baseFileName = "WaterMark$timeStamp"
                var counter = 1
                // Tries a numbered name starting at 1 until one does not exist; if the base name
                // with 1 and 2 exist, the file ends in 3.
                while (true) {
                    val candidate = File(absoluteDir, baseFileName + counter + ".png")
                    counter++
                    if (!candidate.exists()) {
                        candidate.createNewFile()
                        FileOutputStream(candidate).use {
                            activity.previewBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        activity.finish()
                        return@file
                    }
                }
            }
        }

        @Throws(IOException::class)
        @JvmStatic
        fun loadBitmapWithRotation(context: Context, uri: Uri): Bitmap? {
            var openInputStream: InputStream? = null
            try {
                openInputStream = context.contentResolver.openInputStream(uri)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = false
                val decoded = BitmapFactory.decodeStream(openInputStream, null, options)
                // getExifRotation opens its own stream, so the stream decoded above is not reused.
                val imageRotation = getExifRotation(context, uri)
                var bitmap: Bitmap? = null
                if (decoded != null) {
                    bitmap = Bitmap.createBitmap(
                        decoded,
                        0,
                        0,
                        decoded.width,
                        decoded.height,
                        MatrixUtils.rotationMatrix(imageRotation.toFloat()),
                        true
                    )
                }
                return bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } finally {
                openInputStream?.close()
            }
        }

        /**
         * Returns 90, 180 or 270 for the matching orientation value and 0 for any other value, a
         * missing value or an error.
         */
        fun getExifRotation(context: Context, imageUri: Uri): Int {
            var num: Int? = null
            var width = 0
            var inputStream: InputStream? = null
            var query: Cursor? = null
            try {
                inputStream = context.contentResolver.openInputStream(imageUri)
                query = context.contentResolver.query(
                    imageUri,
                    arrayOf("orientation"),
                    null,
                    null,
                    null
                )
                // From API 24 ExifInterface can read the stream directly; earlier versions use the
                // content provider's orientation column.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    num = ExifInterface(inputStream!!).getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL)
                } else if (query != null) {
                    if (query.moveToFirst()) num = query.getInt(0)
                }
                inputStream?.close()
                query?.close()
                width = if (num != null && num == ExifInterface.ORIENTATION_ROTATE_180) {
                    180
                } else {
                    if (num != null && num == ExifInterface.ORIENTATION_ROTATE_90) {
                        90
                    } else {
                        if (num != null && num == ExifInterface.ORIENTATION_ROTATE_270) 270 else 0
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            } finally {
                inputStream?.close()
                query?.close()
            }
            return width
        }

        @JvmStatic
        fun getMimeType(context: Context, uri: Uri): String? {
            var mimeType: String? = context.contentResolver.getType(uri)
            if (mimeType == null) {
                val path = uri.path
                mimeType = if (path != null) {
                    MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
                } else {
                    null
                }
            }
            return mimeType
        }

        /**
         * Disables the view and, when it is a group, every descendant, depth-first.
         */
        fun disableViewTree(viewGroup: View) {
            viewGroup.isEnabled = false
            if (viewGroup is ViewGroup) {
                for (i in 0 until viewGroup.childCount) {

                    disableViewTree(viewGroup.getChildAt(i) ?: throw IndexOutOfBoundsException())
                }
            }

        }
    }
}
