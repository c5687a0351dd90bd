/*
 * Runs a freehand signature screen on a RasmView canvas and turns the finished drawing into either
 * a PNG in the signatures folder or a one-page PDF in the cache directory. onCreate binds the
 * views, loads an interstitial, restores a saved bitmap, wires the toolbar to numbered listener
 * objects, requests a review flow and installs a back-press confirmation. Brush size, width and
 * opacity are read from AppSettings percentages, clamped into 0..1 and pushed into the shared
 * rasmContext, which listeners also reach through the public fields. Both save paths do file work
 * on the IO dispatcher, then either start the next screen themselves or hand that step to the ad
 * manager.
 */
package com.solmerel.signature.New_UI.ManualSign

import ads.AdShownCallback
import ads.AdManager
import app.autosign.listeners.ColorPickerCallback
import app.callbacks2.ActivityResultHandler
import app.click.ClickDispatcher
import app.common.ActivityHelper
import app.common.AppSettings
import app.dialogs.DialogButtonListener
import app.dialogs.DialogButtonListener2
import app.dialogs.DispatchingClickListener
import app.manual.listeners.DialogShowRunnable
import app.manual.listeners.ManualClickListener
import app.manual.listeners.ManualDialogClickListener
import app.manual.listeners.StrokeSizeListener
import app.fenvevia.ActivityLaunchListener
import app.share.SheetDismissListener
import app.ui.listeners.BaseClickHandler
import brushconfig.Brush
import brushes.BrushType
import brushes.BrushesRepository
import com.solmerel.signature.Activities.DocumentsPerView_Activity
import com.solmerel.signature.ColorPicker.ColorGridAdapter
import com.solmerel.signature.ColorPicker.ColorView
import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.raed.rasmview.RasmView
import adsconfig.AdsConfigHolder
import drawing.RasmContext
import state.AppState
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The non-private fields and methods are the surface the numbered listener classes call back into,
 * so renaming or privatising them affects code outside this class.
 */
class ManualActivity: BaseClickHandler() {
    private lateinit var backArrowView: ImageView
    private lateinit var penView: ImageView
    private lateinit var clearAllView: ImageView
    lateinit var undoView: ImageView
    lateinit var redoView: ImageView
    private lateinit var logoView: ImageView
    private lateinit var signView: ImageView
    private lateinit var colorView: ImageView
    private lateinit var arrowCrossView: ImageView
    private lateinit var websiteView: TextView
    lateinit var rasmContext: RasmContext
    /**
     * Colour preselected in the picker when it is opened for the background, as opposed to the
     * stroke.
     */
    @JvmField var selectedColor: Int = 0
    lateinit var rasmView: RasmView
    lateinit var reviewManager: ReviewManager
    /**
     * Stays null until the asynchronous review-flow request succeeds, so every reader must
     * null-check it.
     */
    @JvmField var reviewInfo: ReviewInfo? = null
    /**
     * Set in initializeViews to "Signature" plus the current formatted date; createPdf uses it as
     * the PDF file name.
     */
    lateinit var fileName: String
    private lateinit var penText: TextView
    private lateinit var colorText: TextView
    private lateinit var backgroundColorText: TextView
    private lateinit var fontText: TextView
    lateinit var checkView: ImageView
    private lateinit var checkView1: ImageView
    private lateinit var checkView2: ImageView
    lateinit var eraserText: TextView
    lateinit var checkView3:ImageView
    /**
     * Opaque black in ARGB form; preselected in the picker when it is opened for the stroke
     * colour.
     */
    @JvmField var defaultColor: Int = 0xFF000000.toInt()
    private lateinit var scrollView: RelativeLayout

    val rasm_Context: RasmContext
        get() = this.rasmContext

    /**
     * Called from a coroutine on the main thread, because it shows a dialog and resumes to start
     * an activity after the IO block; context must be an Activity, since both direct-launch
     * branches cast it. On any exception the error is only logged and the dialog dismissed, so the
     * user stays on this screen.
     */
    suspend fun createPdf(context: Context, bitmap: Bitmap) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage("Creating PDF...")
        progressDialog.setCancelable(true)
        progressDialog.show()
        try {
            val pdfPath = withContext(Dispatchers.IO) {
                // Write the bitmap as a single-page PDF
                val document = PdfDocument()
                // Page size equals the bitmap's pixel size, so an 800x300 drawing becomes one
                // 800x300 page drawn at the origin with no scaling.
                val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
                val page = document.startPage(pageInfo)
                page.canvas.drawBitmap(bitmap, 0f, 0f, null)
                document.finishPage(page)
                // A PDF with the same name in the cache is overwritten, because FileOutputStream
                // truncates an existing file.
                val file = File(cacheDir, "$fileName.pdf")
                FileOutputStream(file).use { document.writeTo(it) }
                document.close()
                file.absolutePath
            }
            progressDialog.dismiss()
            val intent = Intent(context, PDFViewActivity::class.java)
            intent.putExtra("external_document_request_uri", Uri.fromFile(File(pdfPath)))
            // The viewer launch is handed to the ad listener only when the interstitial flag is
            // on. Otherwise the viewer is started here and the activity finishes.
            val config = AdsConfigHolder.AdsConfig2
            // A missing config is handled like a disabled flag: launch directly and finish.
            if (config != null) {
                if (config.manual_sign_inter) {
                    // In this branch neither startActivity nor finish is called here; both are
                    // left to the listener passed to the ad manager.
                    AdManager.manager().show(this, ActivityLaunchListener(context, intent, 2))
                } else {
                    context.startActivity(intent)
                    (context as Activity).finish()
                }
            } else {
                context.startActivity(intent)
                (context as Activity).finish()
            }
        } catch (e: Exception) {
            Log.e("PDF Creation", "Error creating PDF: " + e.message)
            progressDialog.dismiss()
        }
    }

    /**
     * Writes the drawing under a unique name and then moves to the documents screen. An empty
     * filename falls back to "Signature" plus a date.
     */
    fun saveBitmap(filename: String,bitmap: Bitmap) {
        lifecycleScope.launch {
            val uri = withContext(Dispatchers.IO) {
                var fileName = filename
                if (fileName.isEmpty()) {
                    // Date-based default name
                    fileName = "Signature" + AppState.nameFormat.format(Date())
                }
                try {
                    val dir = MyApplication.getSignaturesPath()
                    val file = File(dir, "$fileName.png")
                    var counter = 1
                    var uniqueFile = file
                    // Appends an increasing counter until a free name is found: if "Sig.png" and
                    // "Sig1.png" exist, the loop tries "Sig1.png", then "Sig2.png", and stops
                    // there.
                    while (uniqueFile.exists()) {
                        uniqueFile = File(dir, "$fileName$counter.png")
                        counter++
                    }


                    // The name is passed without its extension, which is stripped again from the
                    // chosen file name.
                    AppState.saveImage(
                        this@ManualActivity,
                        bitmap,
                        uniqueFile.name.replace(".png", "")
                    )
                    // Return file path for later use in Main dispatcher
                    uniqueFile.absolutePath
                } catch (e: Exception) {
                    // A failure yields null, which skips navigation below and leaves the activity
                    // open.
                    e.printStackTrace()
                    null
                }
            }

            uri?.let { path ->
                // Switch to main thread to show ad and proceed
                withContext(Dispatchers.Main) {
                    // The documents screen is started and this activity finished only inside
                    // onAdShown, so nothing navigates until the ad manager calls that method.
                    AdManager.manager().show(this@ManualActivity, object : AdShownCallback(){
                        override fun onAdShown() {
                            startActivity(
                                Intent(
                                    this@ManualActivity,
                                    DocumentsPerView_Activity::class.java
                                ).putExtra("path", path)
                            )
                            finish()
                        }
                    })

                }
            }
        }
    }


    /**
     * Non-cancellable confirmation: back and outside taps are ignored, so the dialog closes only
     * through one of its two buttons.
     */
    fun showConfirmDialog() {
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.setContentView(R.layout.dialog_confirm)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
        val cancelButton = dialog.findViewById<TextView>(R.id.cancel)
        val saveButton = dialog.findViewById<TextView>(R.id.SaveSignature)
        // Set button listeners
        saveButton.setOnClickListener(ClickDispatcher(13,this,dialog))
        cancelButton.setOnClickListener(DialogButtonListener(dialog, 6))
    }
    /**
     * The same sheet serves both stroke and background colour; isBackground picks the preselected
     * colour and is passed to both listeners so they know which one to change.
     */
    fun showColorPicker(title: String, isBackground: Boolean) {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.CustomDialog)
        bottomSheetDialog.setContentView(R.layout.recents_color_bottom_sheet)
        val cancel = bottomSheetDialog.findViewById<ImageView>(R.id.closeRecentColor)
        cancel!!.setOnClickListener(SheetDismissListener(bottomSheetDialog, 9))
        val colorRecords = bottomSheetDialog.findViewById<RecyclerView>(R.id.colorRecycleView)
        val typeText = bottomSheetDialog.findViewById<TextView>(R.id.typeText)
        typeText?.text = title

        //Color View
        val colorView = bottomSheetDialog.findViewById<ColorView>(R.id.colorView)

        val NoRecentColor = bottomSheetDialog.findViewById<TextView>(R.id.NoRecentColor)
        NoRecentColor?.visibility = View.GONE

        // The empty-list message is hidden first and shown again only when there are no recent
        // colours.
        if (AppState.recentColors.isEmpty()) {
            NoRecentColor?.visibility = View.VISIBLE
        }

        if (isBackground) {
            colorView!!.setSelectedColor(selectedColor)
        } else {
            colorView!!.setSelectedColor(defaultColor)
        }

        colorView.setColorViewListener(StrokeSizeListener(isBackground, this))

        // Copies the recent colours in reverse order, so the last element of the list shows first:
        // [A, B, C] becomes [C, B, A].
        val sigColor = IntArray(AppState.recentColors.size)
        for (i in AppState.recentColors.indices) {
            sigColor[i] = AppState.recentColors[(AppState.recentColors.size - 1) - i]
        }
        colorRecords!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        colorRecords.adapter = ColorGridAdapter(
            ColorPickerCallback(isBackground, this),
            sigColor,
            if (sigColor.size > 1) 0 else -1
        )
        bottomSheetDialog.show()
    }
    fun getPenText(): TextView {
        return this.penText
    }
    /**
     * Gives exactly one tool label and one check mark the selected look. All four labels and all
     * four checks are reset first, and only then is the clicked label restyled and the chosen icon
     * shown, so the order must stay as it is when the icon is one of the four checks.
     */
    fun resetToolStyles(clickedView: TextView, selectedIcon: ImageView) {
        penText.typeface = Typeface.DEFAULT
        penText.setTextColor(resources.getColor(R.color.explore))
        colorText.typeface = Typeface.DEFAULT
        colorText.setTextColor(resources.getColor(R.color.explore))
        backgroundColorText.typeface = Typeface.DEFAULT
        backgroundColorText.setTextColor(resources.getColor(R.color.explore))
        eraserText.typeface = Typeface.DEFAULT
        eraserText.setTextColor(resources.getColor(R.color.explore))

        clickedView.typeface = Typeface.DEFAULT_BOLD
        clickedView.setTextColor(resources.getColor(R.color.white))

        checkView.visibility = View.GONE
        checkView1.visibility = View.GONE
        checkView2.visibility = View.GONE
        checkView3.visibility = View.GONE

        selectedIcon.visibility = View.VISIBLE
    }
    /**
     * Applies the chosen brush type with the current settings. It always marks the default-font
     * label bold and the dotted one normal, whatever brushType is passed.
     */
    fun applyFontToDialog(brushType: BrushType, brushesRepository: BrushesRepository, bottomSheetDialog: BottomSheetDialog) {
        val brush = brushesRepository.brushFor(brushType)
        applyFontConfig(brush)
        val defaultFontView = bottomSheetDialog.findViewById<TextView>(R.id.defaultFont)
        val dottedFontView = bottomSheetDialog.findViewById<TextView>(R.id.dottedFont)
        defaultFontView?.setTypeface(null, Typeface.BOLD)
        dottedFontView?.setTypeface(null, Typeface.NORMAL)
    }
    /**
     * Converts the AppSettings percentages to fractions and clamps them. For example, brushSize
     * 150 gives 1.5, clamped to 1.0; maxWidth 0 gives 0.1; maxHeight 40 gives opacity 0.4. Size
     * may reach 0, but width never drops below 0.1 and opacity never below 0.01.
     */
    fun applyFontConfig(brush: Brush) {
        // Calculate and constrain values
        val calculatedSize = AppSettings.brushSize / 100f
        val calculatedWidth = AppSettings.maxWidth / 100f
        // maxHeight is what drives the brush opacity here.
        val calculatedOpacity = AppSettings.maxHeight / 100f

        val sizeLimit = when {
            calculatedSize < 0 -> 0f
            calculatedSize > 1.0 -> 1.0f
            else -> calculatedSize
        }

        val widthLimit = when {
            calculatedWidth <= 0 -> 0.1f
            calculatedWidth > 1.0 -> 1.0f
            else -> calculatedWidth
        }

        val opacityLimit = when {
            calculatedOpacity <= 0 -> 0.01f
            calculatedOpacity > 1.0 -> 1.0f
            else -> calculatedOpacity
        }

        // Apply brush settings
        brush.setSize(sizeLimit)
        brush.setWidth(widthLimit)

        // Validate opacity parameter
        require(!(opacityLimit <= 0 || opacityLimit > 1)) {
            "opacity must be between > 0 and <= 1"
        }
        brush.opacity = opacityLimit

        // Apply to context
        rasmContext.brush = (brush)
    }
    /**
     * Same clamping as applyFontConfig, except that the opacity floor is 0.1 rather than 0.01. The
     * brush is built from a new BrushesRepository for the brush type stored in AppSettings.
     */
    fun applyDefaultFont() {
        //Default Brush
        val brush = BrushesRepository(resources).brushFor(AppSettings.brushType)

        var value = AppSettings.brushSize / 100f
        if (value < 0) value = 0f
        else if (value > 1.0) value = 1.0f
        brush.setSize(value)

        value = if ((AppSettings.maxWidth / 100f) <= 0) {
            0.1f
        } else if ((AppSettings.maxWidth / 100f) > 1.0) {
            1.0f
        } else {
            AppSettings.maxWidth / 100f
        }
        brush.setWidth(value)

        value = if ((AppSettings.maxHeight / 100f) <= 0) {
            0.1f
        } else if ((AppSettings.maxHeight / 100f) > 1.0) {
            1.0f
        } else {
            AppSettings.maxHeight / 100f
        }
        require(!(value <= 0 || value > 1)) { "opacity must be between > 0 and <= 1" }
        brush.opacity = (value)
        // Apply to context
        rasmContext.brush = (brush)
    }
    /**
     * Order matters: initializeViews creates rasmContext, which handleInstanceState and
     * setupListeners both use, so it must run first.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_manual_sign)
        scrollView = findViewById<RelativeLayout>(R.id.toolbarLayout)
        initializeViews()
        setupAds()
        handleInstanceState(bundle)
        setupListeners()
        setupReviewManager()
        setupBackPress()
    }
    /**
     * Stores the current drawing under "bitmap", the key handleInstanceState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        Log.e("TAG", "onSaveInstanceState: Image Save is Here ")
            outState.putParcelable("bitmap", rasmContext.getBitmap())
    }

    companion object {
        const val defaultIndex = 0
    }
    /**
     * rasmContext comes from the RasmView, and its stroke starts black. fileName gets a fresh
     * timestamp on every creation.
     */
    private fun initializeViews() {
        backArrowView = findViewById(R.id.backArrowView)
        penText = findViewById(R.id.pen)
        colorText = findViewById(R.id.color)
        backgroundColorText = findViewById(R.id.backgroundColor)
        checkView = findViewById(R.id.checkView)
        checkView1 = findViewById(R.id.checkView1)
        checkView2 = findViewById(R.id.checkView2)
        checkView3 = findViewById(R.id.checkView3)
        eraserText = findViewById(R.id.eraser)
        fontText = findViewById(R.id.font)
        websiteView = findViewById(R.id.website)
        penView = findViewById(R.id.penView)
        undoView = findViewById(R.id.undoView)
        redoView = findViewById(R.id.redoView)
        logoView = findViewById(R.id.logoView)
        colorView = findViewById(R.id.newSignColorButton)
        arrowCrossView = findViewById(R.id.arrowCrossView)
        rasmView = findViewById(R.id.rasmView)
        clearAllView = findViewById(R.id.clearAllView)
        rasmContext = rasmView.rasmContext
        rasmContext.setStrokeColor(Color.BLACK)
        signView = findViewById(R.id.signView)
        colorView = findViewById(R.id.newSignColorButton)
        fileName = "Signature" + ActivityHelper.dateFormat.format(Date())

        supportActionBar?.hide()
    }
    /**
     * The interstitial is loaded when the flag is on or the config is missing, the same cases in
     * which createPdf routes through the ad manager.
     */
    private fun setupAds() {
        AdsConfigHolder.AdsConfig2?.let { config ->
            if (config.manual_sign_inter)
                AdManager.manager().load(this, "ca-app-pub-0000000000000000/0000000000")
        } ?: AdManager.manager().load(this, "ca-app-pub-0000000000000000/0000000000")

    }
    /**
     * Each control gets a listener carrying a numeric code that selects its action.
     */
    private fun setupListeners() {


        colorView.setOnClickListener(ManualClickListener(this, 0))
        clearAllView.setOnClickListener(ManualClickListener(this, 5))
        backArrowView.setOnClickListener(ManualDialogClickListener(this, 4))
        findViewById<ImageView>(R.id.save).setOnClickListener(ManualClickListener(this, 6))
        arrowCrossView.setOnClickListener(ManualDialogClickListener(this, 5))
        // A view holds only one click listener, so this code-7 listener replaces the code-5
        // listener set on clearAllView above.
        clearAllView.setOnClickListener(ManualClickListener(this, 7))
        signView.setOnClickListener(ManualDialogClickListener(this, 0))
        logoView.setOnClickListener(ManualClickListener(this, 1))

        // Undo and redo start hidden and are not made visible anywhere in this method.
        undoView.visibility = View.GONE
        redoView.visibility = View.GONE

        // Registers a handler on the sign state, built with that state and this activity.
        rasmContext.signState.listeners.add(ActivityResultHandler(2, rasmContext.signState, this))

        undoView.setOnClickListener(ManualClickListener(this, 2))
        redoView.setOnClickListener(ManualDialogClickListener(this, 1))
        penView.setOnClickListener(ManualClickListener(this, 3))
        findViewById<ImageView>(R.id.newSignFrame).setOnClickListener(ManualClickListener(this, 4))
    }
    /**
     * The request is asynchronous; reviewInfo is filled only on success and stays null otherwise.
     */
    private fun setupReviewManager() {
        reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }
    private fun setupBackPress() {
        // Enabled from the start and bound to this lifecycle, so while the activity is active a
        // back press always shows this dialog instead of closing the screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = this@ManualActivity // Capture reference
                val dialog = Dialog(activity, R.style.CustomDialog)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_confirm)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)

                val saveButton = dialog.findViewById<TextView>(R.id.SaveSignature)
                val cancelButton = dialog.findViewById<TextView>(R.id.cancel)

                // Set button listeners
                saveButton.setOnClickListener(DispatchingClickListener(5, this, dialog, activity))
                cancelButton.setOnClickListener(DialogButtonListener2(dialog, 5))
                // Showing is posted through runOnUiThread with a runnable instead of calling
                // dialog.show() directly.
                activity.runOnUiThread(DialogShowRunnable(dialog, 0))
            }
        }

        // Register the callback with the lifecycle owner
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Runs only on recreation, when bundle is non-null. A drawing saved in the bundle wins;
     * otherwise AppState.cachedBitmap is used if present. A first launch leaves the canvas blank.
     */
    private fun handleInstanceState(bundle: Bundle?) {
        if (bundle != null) {
            val savedBitmap = bundle.getParcelable<Bitmap>("bitmap")
            if (savedBitmap != null) {
                rasm_Context.setBitmap(savedBitmap)
            } else if (AppState.cachedBitmap != null) {
                AppState.cachedBitmap?.let { rasm_Context.setBitmap(it) }
            }
        }
    }
}
