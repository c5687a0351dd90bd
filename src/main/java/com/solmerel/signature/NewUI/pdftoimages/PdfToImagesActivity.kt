/*
 * Lets the user open a PDF in an embedded viewer, choose output options from tappable layouts, and
 * see page images in a three-column grid. onCreate builds the screen in its empty state and gives
 * each control a shared listener class with an integer code. openPdf then reveals the content and
 * starts the viewer. Load failures come back through onError, which for password errors asks for a
 * password in a dialog. openPdf sets imagePrefix, which the companion's saveBitmap uses to name
 * the output folder, so a PDF should be opened before any bitmap is saved. showLoadedImages later
 * refreshes the grid and closes the progress dialog.
 */
package com.solmerel.signature.NewUI.pdftoimages

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import app.HostActivity
import app.callbacks2.TextDialogClickListener
import app.annotation.KeyboardUtils
import androidx.documentfile.provider.DocumentFile
import androidx.activity.result.ActivityResultLauncher
import listeners.DialogClickListener
import app.pages.PdfImagesAdapter
import options.ConversionMode
import options.ImageQuality
import app.pdftoimages.convert.PdfToImagesOnClickListener
import app.pdftoimages.convert.PdfToImagesOptionClickListener
import app.pdftoimages.convert.ProgressIndicatorDrawable
import contract.PickerContract
import binding.PdfToImagesBinding
import ads.AdManager
import viewer.OnErrorListener
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.desoline.android.pdfreader.pdfium.PdfPasswordException
import com.i2hammad.admanagekit.admob.BannerAdView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class PdfToImagesActivity : HostActivity(), OnErrorListener {

    /**
     * These lateinit views are set in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PdfToImagesBinding
    lateinit var pdfView: PDFView
    lateinit var titleView: TextView

    var progressDialog: androidx.appcompat.app.AlertDialog? = null
    var imageAdapter: PdfImagesAdapter? = null
    val imageUris = ArrayList<Uri>()
    /**
     * openPdf replaces this with the document's display name. saveBitmap strips its extension to
     * name the folder, so "report.pdf" becomes "PdfToImages/report".
     */
    var imagePrefix = "Image"
    var outputFormat = ConversionMode.PAGE_TO_JPG
    var imageQuality = ImageQuality.Medium
    /**
     * This starts true, so the first password error shows no "invalid password" toast. onError
     * then sets it to false, so each later failed attempt shows the toast before asking again.
     */
    var passwordPrompted = true
    var password: String? = null

    var fileUri: Uri? = null


    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why this is
     * a property initializer. The callback object is cast to the Uri callback type the contract
     * expects.
     */
    val pickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        PickerContract(),
        @Suppress("UNCHECKED_CAST")
        (com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(12, this) as androidx.activity.result.ActivityResultCallback<Uri>)
    )

    @ColorInt
    fun getThemeTintColor(): Int {
        val attrs = intArrayOf(com.solmerel.signature.R.attr.colorInactive)
        val typedArray = theme.obtainStyledAttributes(attrs)
        try {
            return typedArray.getColor(0, 0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Opens the given PDF URI using the PDFView.
     */
    fun openPdf(uri: Uri?, password: String?) {
        pdfView.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        // The URI and password are kept on the activity so that code outside this method can reach
        // the current document.
        this.fileUri = uri
        this.password = password
        // Viewer options are set on the configurator before loading starts
        val configurator = pdfView.fromUri(uri)
        configurator.swipeEnabled = true
        configurator.swipeHorizontal = false
        configurator.doubleTapEnabled = true
        configurator.defaultPage = 0
        configurator.pageSnap = false
        configurator.scrollHandle = null
        configurator.annotationRendering = true
        configurator.onLoadCompleteListener = com.google.firebase.crashlytics.internal.ActionDispatcher(14, this)
        configurator.password = password
        configurator.errorListener = this
        configurator.spacing = 0
        configurator.load()
        // A null uri reaches the viewer first and only then fails here with NullPointerException.
        // A document without a display name fails the same way, after load() has already started.
        imagePrefix = DocumentFile.fromSingleUri(this, uri!!)!!.name!!
        binding.fileNameText.text = imagePrefix
    }

    /**
     * All three option icons are first reset to the inactive tint, then the given icon gets the
     * active colour. Since icon is normally one of the three, reversing this order would wipe out
     * the highlight.
     */
    fun applyIconTint(icon: ImageView) {
        binding.secondOptionIcon.setImageTintList(ColorStateList.valueOf(this.getThemeTintColor()))
        binding.thirdOptionIcon.setImageTintList(ColorStateList.valueOf(this.getThemeTintColor()))
        binding.firstOptionIcon.setImageTintList(ColorStateList.valueOf(this.getThemeTintColor()))

        val attrs = intArrayOf(2130968981)
        val typedArray = theme.obtainStyledAttributes(attrs)
        try {
            val colorOnActive = typedArray.getColor(0, 0)
            icon.setImageTintList(ColorStateList.valueOf(colorOnActive))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Every option is reset before the chosen one is marked, so only one looks selected. The
     * chosen layout sits flat at elevation 0 while the others rise to 2. Padding is reapplied
     * afterwards because setting a background drawable can replace a view's padding with the
     * drawable's own.
     */
    fun highlightLinearSelection(linearLayout: LinearLayout) {
        binding.secondOptionLayout.setBackgroundResource(R.drawable.background_pdf_convert)
        binding.thirdOptionLayout.setBackgroundResource(R.drawable.background_pdf_convert)
        binding.firstOptionLayout.setBackgroundResource(R.drawable.background_pdf_convert)
        linearLayout.setBackgroundResource(R.drawable.background_pdf_convert_active)
        binding.secondOptionLayout.elevation = 2f
        binding.thirdOptionLayout.elevation = 2f
        binding.firstOptionLayout.elevation = 2f
        linearLayout.elevation = 0f
        applyDefaultPadding(binding.secondOptionLayout)
        applyDefaultPadding(binding.thirdOptionLayout)
        applyDefaultPadding(binding.firstOptionLayout)
    }

    /**
     * Same pattern for the two choice layouts, except that unselected ones get no background at
     * all rather than the inactive drawable.
     */
    fun highlightRelativeSelection(relativeLayout: RelativeLayout) {
        binding.secondChoiceLayout.setBackground(null)
        binding.firstChoiceLayout.setBackground(null)
        relativeLayout.setBackgroundResource(R.drawable.background_pdf_convert_active)
        binding.secondChoiceLayout.elevation = 2f
        binding.firstChoiceLayout.elevation = 2f
        relativeLayout.elevation = 0f
        applyDefaultPadding(binding.secondChoiceLayout)
        applyDefaultPadding(binding.firstChoiceLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before any of its views are read below.
        binding = PdfToImagesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pdfView = binding.pdfView

        // One listener class serves several controls. The integer code passed with it tells it
        // which control was tapped.
        binding.clickableLayout.setOnClickListener(
            PdfToImagesOnClickListener(
                this,
                0
            )
        )
        binding.actionButton.setOnClickListener(
            PdfToImagesOnClickListener(
                this,
                1
            )
        )

        binding.secondChoiceLayout.setOnClickListener(
            PdfToImagesOptionClickListener(
                this,
                0
            )
        )
        binding.firstChoiceLayout.setOnClickListener(
            PdfToImagesOnClickListener(
                this,
                2
            )
        )
        binding.secondOptionLayout.setOnClickListener(
            PdfToImagesOptionClickListener(
                this,
                1
            )
        )
        binding.thirdOptionLayout.setOnClickListener(
            PdfToImagesOnClickListener(
                this,
                3
            )
        )
        binding.firstOptionLayout.setOnClickListener(
            PdfToImagesOptionClickListener(
                this,
                2
            )
        )
        binding.iconButton.setOnClickListener(
            PdfToImagesOnClickListener(
                this,
                4
            )
        )

        // The adapter starts with an empty list and a reference back to this activity.
        // showLoadedImages later fills the list in place.
        val adapter = PdfImagesAdapter()
        adapter.uris = ArrayList()
        adapter.activity = this
        imageAdapter = adapter
        binding.imagesRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.imagesRecyclerView.adapter = imageAdapter

        findViewById<BannerAdView>(R.id.adView).a(this)

        // The ad manager is only initialised if no earlier screen has already done it.
        if (!AdManager.getInstance().isInitialized()) {
            AdManager.getInstance().init(this, "ca-app-pub-0000000000000000/0000000000")
        }


        // The screen opens in its empty state; openPdf swaps the visibility of these two layouts
        // once a file is loaded.
        binding.contentLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
    }


    override fun onError(t: Throwable?) {
        // Only password failures get the dialog. Any other error, or a null one, falls through to
        // the generic "unable to open" toast.
        if (t != null && t is PdfPasswordException) {
            if (!this.passwordPrompted) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.txt_invalid_password),
                    Toast.LENGTH_SHORT
                ).show()
            }
            this.passwordPrompted = false
            val alertDialog = AlertDialog.Builder(this)
            alertDialog.setTitle(getString(R.string.enter_password))
            alertDialog.setMessage(getString(R.string.enter_password_to_open_pdf))
            val input = EditText(this)
            input.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            input.transformationMethod = PasswordTransformationMethod.getInstance()
            // Converts 25dp to pixels, rounding to nearest: at density 2.0, 25 × 2 + 0.5 = 50.5,
            // which becomes 50 px. The vertical padding of 25 is in raw pixels.
            val padding = (25.0f * resources.displayMetrics.density + 0.5f).toInt()
            input.setPadding(padding, 25, padding, 25)
            input.hint = getString(R.string.txt_password)
            input.requestFocus()
            input.isCursorVisible = true
            alertDialog.setView(input)
            // The OK handler receives the input field and this activity, so it can read the typed
            // password.
            alertDialog.setPositiveButton(
                getString(R.string.aall_ok),
                DialogClickListener(2, input, this)
            )
            // Back and outside taps cannot dismiss the dialog, so the user must choose OK or
            // Cancel.
            alertDialog.setCancelable(false)
            alertDialog.setNegativeButton(
                getString(R.string.aall_cancel), TextDialogClickListener(
                    4, this
                )
            )
            val dialog: AlertDialog = alertDialog.create()
            // window is non-null for a created dialog. Forcing the soft keyboard visible lets the
            // user type straight away.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.show()
            // getButton returns the buttons only after show() has created them, so the colours are
            // set after showing.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(resources.getColor(R.color.accent_text))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.accent_text))
            KeyboardUtils.showKeyboard(this, input)
            return
        }
        Toast.makeText(this, getString(R.string.unable_to_open_file), Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_CODE = 0

        /**
         * Replaces the grid's contents as a whole rather than appending. If the adapter is null,
         * the grid is left alone but the progress dialog is still dismissed and the ad is still
         * requested.
         */
        fun showLoadedImages(activity: PdfToImagesActivity, imageUris: ArrayList<Uri>) {
            val adapter = activity.imageAdapter
            if (adapter != null) {
                adapter.uris.clear()
                adapter.uris.addAll(imageUris)
                adapter.notifyDataSetChanged()
            }

            activity.progressDialog?.dismiss()

            AdManager.getInstance().showAd(activity, ProgressIndicatorDrawable())
        }


        @Throws(FileNotFoundException::class)
        fun saveBitmap(context: PdfToImagesActivity, bitmap: Bitmap, str: String?): Uri {
            // For example, imagePrefix "report.pdf" and str "page_1" produce <app external
            // files>/Photos/PdfToImages/report/page_1.png.
            val cacheDir = "PdfToImages/" + File(context.imagePrefix).nameWithoutExtension
            // getExternalFilesDir returns null when shared storage is unavailable, and the !!
            // below then throws NullPointerException.
            val imagesDir = context.getExternalFilesDir("Photos")
            val imageDir = imagesDir!!.absolutePath + File.separator + cacheDir
            // The mkdirs result is ignored. If the folder cannot be created, FileOutputStream
            // throws the declared FileNotFoundException.
            File(imageDir).mkdirs()
            // A null str yields "null.png", and an existing file with the same name is
            // overwritten.
            val file = File(imageDir, "$str.png")
            // PNG is lossless, so Android ignores the quality value of 100. use closes the stream
            // even if compress throws.
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            return Uri.fromFile(file)
        }

        fun applyDefaultPadding(layout: ViewGroup) {
            val res = layout.context.resources
            // Converts 4dp to pixels with rounding: at density 3.0, 4 × 3 + 0.5 = 12.5, which
            // becomes 12 px on every side.
            val padding = (4 * res.displayMetrics.density + 0.5f).toInt()
            layout.setPadding(padding, padding, padding, padding)
        }
    }
}
