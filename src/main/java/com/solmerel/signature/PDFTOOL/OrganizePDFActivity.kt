/*
 * Lets the user reorder and delete the pages of a PDF and save the result as a new file. The PDF
 * comes from a content URI or file path in the launching intent, or else from a document picker.
 * loadDocument checks that the file opens, prompts through askPassword until a password is
 * accepted or the prompt is dismissed, and stores the accepted password. RenderPagesTask then
 * draws each page to a JPEG in the cache tmp folder and fills pages, which back a PdfPagesAdapter
 * grid with drag support. OrganizePagesTask writes the chosen page numbers, in order, into a new
 * PDF under the external files directory and reports progress in the shared progress layout, while
 * currentState switches between STATE_SELECT and STATE_ORGANIZE to show or hide the remove action.
 */
package com.solmerel.signature.PDFTOOL

import com.lowagie.text.pdf.PdfReader
import ads.AdManager
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContentResolver
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import androidx.activity.result.contract.ActivityResultContracts
import app.pages.OrganizeFinishListener
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.cos.COSArray
import com.tom_roush.pdfbox.cos.COSDictionary
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.solmerel.signature.R
import com.desoline.android.pdfreader.pdfium.PdfDocument
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import com.google.android.gms.common.util.DeviceProperties
import com.google.android.material.color.DynamicColors
import app.ui.binding.BaseScanLayoutBinding
import app.ui.binding.FormDialogBinding
import app.dialogs.DialogClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.dialogs.DialogButtonListener
import com.google.android.material.textfield.TextInputEditText
import app.model.PageItem
import app.pdf.tasks.ActivityLaunchTask
import app.pages.OrganizeClickListener
import app.pages.PdfPagesAdapter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrganizePDFActivity : app.HostActivity() {

    /**
     * Output folder for organized PDFs, set in onCreate; OrganizePagesTask writes the new file
     * into it and its onPostExecute shows this folder's path.
     */
    var externalFilesDir: File? = null
    /**
     * Cache subfolder for rendered page JPEGs. It ends with a slash because RenderPagesTask builds
     * file names by plain string concatenation, and onDestroy empties it.
     */
    var tempDir: String? = null
    var btnOpen: Button? = null
    var txtResult: TextView? = null
    /**
     * Set to this in onCreate; the background tasks read it for the content resolver, preferences
     * and toasts.
     */
    var context: OrganizePDFActivity? = null
    lateinit var tvCurrentAction: TextView
    lateinit var rLayInfoTapMoreOptions: RelativeLayout
    lateinit var mProgressView: RelativeLayout
    var progressBar: ProgressBar? = null
    var loadingBar: ProgressBar? = null
    lateinit var progressMain: RelativeLayout
    var recyclerView: RecyclerView? = null
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Read from "prefs_organize_pages", which defaults to true. TipsAnimatorListener writes false,
     * so the tips panel stays hidden on later launches.
     */
    var showTips = false
    lateinit var btnOpenPdfFile: Button
    lateinit var ivCloseTips: ImageView
    var tvPercent: TextView? = null
    var tvFilePath: TextView? = null
    var ivDone: ImageView? = null
    lateinit var binding: BaseScanLayoutBinding

    /**
     * Source document, set by whichever route supplies it and read by both tasks.
     */
    var pdfUri: Uri? = null
    /**
     * Password that last opened the document in loadDocument, or null for an unprotected file.
     * RenderPagesTask passes it to Pdfium only when it is non-empty, and OrganizePagesTask passes
     * "" when it is null.
     */
    var password: String? = null
    var adapter: PdfPagesAdapter? = null
    /**
     * Filled by RenderPagesTask on a background thread and then handed to the adapter in
     * onPostExecute. Each item holds a JPEG URI and the 1-based source page number.
     */
    val pages = ArrayList<PageItem>()
    val TAG = "OrganizePDFActivity"
    /**
     * Registered as a field initializer so it exists before the activity starts, as the activity
     * result API requires. onCreate launches it only when the intent carries no path. A null URI
     * means the picker was dismissed, so the activity finishes.
     */
    val pickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            pdfUri = it

            // loadDocument is a suspend function that shows toasts and dialogs, so it runs on the
            // main dispatcher. A result of -1 means loading failed or the password prompt was
            // dismissed, and rendering is skipped.
            CoroutineScope(Dispatchers.Main).launch {
                val pageCount = loadDocument(pdfUri, null)
                if (pageCount != -1) {
                    organizeMenuItems(this@OrganizePDFActivity)
                }
            }
        } ?: finish()
    }
    /**
     * Starts as STATE_SELECT, so the remove action stays visible until rendering finishes and
     * switches the state to STATE_ORGANIZE.
     */
    var currentState = STATE_SELECT

    companion object {
        const val DEFAULT_INDEX = 0
        private const val STATE_SELECT = 1
        private const val STATE_ORGANIZE = 2
    }

    /**
     * Hides every toolbar menu item, shows or hides the tips panel according to showTips, and
     * starts RenderPagesTask on pdfUri. It is called only after loadDocument has succeeded, so
     * password is already set for the task.
     */
    fun organizeMenuItems(activity: OrganizePDFActivity) {
        val menu: Menu = activity.binding.toolbar.menu
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            // Set visibility to false for each menu item
            menuItem.isVisible = false
        }
        if (activity.showTips) {
            activity.rLayInfoTapMoreOptions.visibility = View.VISIBLE
        }else {
            activity.rLayInfoTapMoreOptions.visibility = View.GONE
        }

        // Render all pages
        activity.RenderPagesTask().execute(activity.pdfUri)
    }


    /**
     * Clears fitsSystemWindows on the given view and on its direct children only; deeper
     * descendants keep their own setting. onCreate calls it with the window decor view.
     */
    fun adaptFitsSystemWindows(rootView: View?) {
        if (rootView == null) return

        // Ensure the top-level view doesn't apply padding
        rootView.fitsSystemWindows = false

        // Traverse the view hierarchy
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val child = rootView.getChildAt(i)
                child.fitsSystemWindows = false // Prevent padding from system windows
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class RenderPagesTask : AsyncTask<Uri?, Void?, Void?>() {
        @Deprecated("Deprecated in Java")
        @Suppress("deprecation")
        override fun doInBackground(vararg strArr: Uri?): Void? {
            val mContext = context
            val pagesInternal = pages
            val pdfiumCore = PdfiumCore(mContext)
            try {
                val contentPfd = strArr[0]
                // A null or empty password opens the document without one.
                val pdfDocument: PdfDocument = if (!password.isNullOrEmpty()) {
                    pdfiumCore.newDocument(
                        mContext!!.contentResolver.openFileDescriptor(contentPfd!!, "r"),
                        password
                    )
                } else {
                    pdfiumCore.newDocument(mContext!!.contentResolver.openFileDescriptor(contentPfd!!, "r"), null)
                }
                val pageCount = pdfiumCore.getPageCount(pdfDocument)
                val dir = File(tempDir!!)
                if (!dir.exists())
                    dir.mkdirs()
                var idx = 0
                while (idx < pageCount) {
                    // The name comes from the current time in milliseconds. Because tempDir ends
                    // in a slash, the file lands directly inside that folder.
                    val name = tempDir + System.currentTimeMillis() + ".jpg"
                    val os = FileOutputStream(name)
                    pdfiumCore.openPage(pdfDocument, idx)

                    // The page size returned in points is used directly as the bitmap size in
                    // pixels, so a 612 by 792 page becomes a 612 by 792 bitmap.
                    val width = pdfiumCore.getPageWidthPoint(pdfDocument,idx)
                    val height = pdfiumCore.getPageHeightPoint(pdfDocument,idx)

                    try {
                        // RGB_565 uses two bytes per pixel, half as many as ARGB_8888. If this
                        // allocation fails, the outer catch shows a toast, but the page is still
                        // added to the list.
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                        try {
                            pdfiumCore.renderPageBitmap(
                                pdfDocument,
                                bitmap, idx, 0, 0,
                                width, height, true
                            )
                            // Quality 100 is the highest JPEG quality setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        } catch (e: OutOfMemoryError) {
                            // A page that fails to render is still listed
                        }
                    } catch (e: OutOfMemoryError) {
                        runOnUiThread { Toast.makeText(context, R.string.error_loading_pdf, Toast.LENGTH_LONG).show() }
                        e.printStackTrace()
                    }
                    os.close()
                    // The pre-increment both advances the loop and stores the 1-based page number,
                    // so the first page is recorded as 1. OrganizePagesTask later subtracts 1 when
                    // it looks pages up.
                    pagesInternal.add(PageItem(Uri.fromFile(File(name)), ++idx))
                }
                pdfiumCore.closeDocument(pdfDocument)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { Toast.makeText(context, R.string.error_loading_pdf, Toast.LENGTH_LONG).show() }
            }
            return null
        }

        /**
         * Runs on the UI thread once doInBackground returns, even after a failure.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            val bitmapIs = ArrayList<Bitmap>()
            for (a in pages) {
                bitmapIs.add(MediaStore.Images.Media.getBitmap(contentResolver, a.pageUri))
            }
            adapter =
                PdfPagesAdapter(
                    this@OrganizePDFActivity,
                    pages
                )
            // Three columns on phones, six on tablets.
            val widthMultiplied = if (DeviceProperties.isTablet(this@OrganizePDFActivity)) 6 else 3
            recyclerView!!.layoutManager = GridLayoutManager(baseContext, widthMultiplied)
            loadingBar!!.visibility = View.GONE
            recyclerView!!.adapter = adapter
            // Switching to STATE_ORGANIZE and invalidating the menu makes onCreateOptionsMenu hide
            // the remove action.
            currentState = STATE_ORGANIZE
            invalidateOptionsMenu()
            // Add drag-on-grid support
            val callback = OrganizePdfTouchCallback(this@OrganizePDFActivity)
            ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Removes the adapter's selected positions from listPdfFilePages, notifying the adapter once
     * per contiguous run. It then clears the selection and resets the toolbar through
     * updateSelectionCount. Does nothing before the adapter exists.
     */
    fun removeSelectedPages() {
        val adapter = this.adapter ?: return
        // Sort selected page indices descending so removals don't shift pending ones
        val selectedIndices = this.adapter!!.getSelectedItems()
        selectedIndices.sortWith(compareByDescending { it })

        while (selectedIndices.isNotEmpty()) {
            // A single remaining index is removed directly.
            if (selectedIndices.size == 1) {
                val index = selectedIndices[0]
                adapter.listPdfFilePages.removeAt(index)
                adapter.notifyItemRemoved(index)
                selectedIndices.removeAt(0)
                continue
            }

            // Count the consecutive range starting from the highest index
            var count = 1
            // The indices are in descending order, so a run continues while each next index is one
            // less than the one before. For [7, 4, 3, 2], the first pass stops at count 1 because
            // 4 is not 6, and removes 7. The second pass counts 4, 3, 2 as one run of 3.
            while (selectedIndices.size > count && selectedIndices[count] == selectedIndices[count - 1] - 1) {
                count++
            }

            // Remove the selected range and update UI
            if (count == 1) {
                val index = selectedIndices[0]
                adapter.listPdfFilePages.removeAt(index)
                adapter.notifyItemRemoved(index)
            } else {
                // The last entry of a run is its lowest index. Removing at that index count times
                // deletes the whole run, because each removal shifts the next item down into that
                // slot. For the run 4, 3, 2, this removes at index 2 three times and notifies a
                // range of 3 starting at 2.
                val lastIndex = selectedIndices[count - 1]
                for (i in 0 until count) {
                    adapter.listPdfFilePages.removeAt(lastIndex)
                }
                adapter.notifyItemRangeRemoved(lastIndex, count)
            }

            // Remove processed indices from the list
            for (i in 0 until count) {
                selectedIndices.removeAt(0)
            }
        }

        // Clear selection state and update header title
        adapter.selectedPositions.clear()
        // With the selection cleared this passes 0, which restores the back icon, STATE_ORGANIZE
        // and the normal title.
        updateSelectionCount(this.adapter!!.selectedPositions.size())
    }

    /**
     * When the tips panel's hide animation ends, hides the panel and stores false under
     * "prefs_organize_pages". onCreate reads that key into showTips on later launches.
     */
    class TipsAnimatorListener(val activity: OrganizePDFActivity) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            activity.rLayInfoTapMoreOptions.visibility = View.GONE
            val mEditor = activity.sharedPreferences.edit()
            mEditor?.putBoolean("prefs_organize_pages", false)
            mEditor?.apply()
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    @SuppressLint("StaticFieldLeak")
    inner class OrganizePagesTask(
        val outputFileName: String,
        val pages: ArrayList<Int>,
        progressLayout: RelativeLayout,
    ) : AsyncTask<Void?, Int?, Void?>() {
        /**
         * Progress dialog shown in onPreExecute and dismissed in onPostExecute.
         */
        var dialog: ProgressDialog? = null
        val pageCount: Int = pages.size
        lateinit var organizedFilePath: String
        /**
         * Set by doInBackground on any exception, so that onPostExecute shows an error instead of
         * the result views.
         */
        var failed = false

        /**
         * Runs at construction, before execute, so the activity's progress view fields are bound
         * before onPreExecute and onProgressUpdate use them. Each new task rebinds these fields to
         * the layout it receives.
         */
        init {
            mProgressView = progressLayout
            val progressContainer = mProgressView
            tvPercent = progressContainer.findViewById(R.id.tvPercent)
            tvCurrentAction = progressContainer.findViewById(R.id.tvCurrentAction)
            progressBar = progressContainer.findViewById(R.id.progressBar)
            tvFilePath = progressContainer.findViewById(R.id.tvFilePath)
            ivDone = progressContainer.findViewById(R.id.ivDone)
            btnOpenPdfFile = progressContainer.findViewById(R.id.btnOpenPdfFile)
            btnOpen = progressContainer.findViewById(R.id.btnOpen)
            txtResult = progressContainer.findViewById(R.id.btnFinish)
            // btnOpen gets this listener only while the task runs; onPostExecute removes it.
            btnOpen!!.setOnClickListener(ClickDispatcher(17,this, this@OrganizePDFActivity))

        }

        @Deprecated("Deprecated in Java")
        @Suppress("deprecation")
        override fun doInBackground(vararg voidArr: Void?): Void? {
            val mContext = context

            val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
            // When "prefs_grid_view_enabled" is on, a thumbnail is saved for the new file after it
            // is written.
            val useGrid = prefs.getBoolean("prefs_grid_view_enabled", false)

            try {
                val outputDir = externalFilesDir
                // cos.save writes to this path, so an existing file with the same name is
                // replaced.
                organizedFilePath = File(externalFilesDir, "$outputFileName.pdf").absolutePath
                if (outputDir != null && !outputDir.exists()) {
                    outputDir.mkdirs()
                }
                Log.d(TAG, "doInBackground: $organizedFilePath")
                // PDFBox on Android must have its resources initialised with an application
                // context before it loads documents.
                PDFBoxResourceLoader.init(mContext!!.applicationContext)

                val pdfAssetReader = pdfUri?.let { contentResolver.openInputStream(it) }
                // Loads the whole source into main memory. The null-safe use closes the input
                // stream once loading ends.
                val document = pdfAssetReader.use { PDDocument.load(
                    it, password ?: "", MemoryUsageSetting.setupMainMemoryOnly()
                ) }

                // Empty target document; its page tree root gains one kid for each requested page.
                val cos = PDDocument()
                try {

                var i = 0
                // The loop also stops early if the task is cancelled; the pages copied so far are
                // still saved.
                while (i < pageCount && !isCancelled) {
                    val pageNumber = pages[i]
                    // The source page's dictionary is grafted into the target tree rather than
                    // imported as a copy. Because the target refers to the source document's
                    // objects, document is closed only in the finally block, after cos.save.
                    val factory = document.documentCatalog.pages
                    // pageNumber is 1-based while the page tree is 0-based, so page 3 is fetched
                    // at index 2.
                    val pageDict = factory.get(pageNumber - 1).cosObject
                    val targetRoot = cos.documentCatalog.pages.cosObject
                    // Pointing the page at the target root means the parent walk below updates the
                    // target tree's counts.
                    pageDict.setItem(COSName.PARENT, targetRoot)
                    val kids = targetRoot
                        .getDictionaryObject(COSName.KIDS) as COSArray
                    kids.add(pageDict)
                    var parent = pageDict
                    // Walks up the PARENT (or P) chain from the page and adds 1 to each ancestor's
                    // COUNT. Here the only ancestor is the target root, so across three pages its
                    // COUNT goes 0, 1, 2, 3. A missing COUNT reads as -1 and becomes 0.
                    while (true) {
                        val newParent = parent.getDictionaryObject(COSName.PARENT, COSName.P) as COSDictionary?
                        if (newParent != null) {
                            parent = newParent
                            parent.setInt(
                                COSName.COUNT,
                                parent.getInt(
                                    COSName.COUNT,
                                    null,
                                    -1
                                ) + 1
                            )
                        } else break
                    }
                    // i now counts the pages done, so the first page publishes progress 1.
                    i++
                    this.publishProgress(i)
                }

                cos.save(
                    File(
                        organizedFilePath
                    )
                )
                } finally {
                    document.close()
                    cos.close()
                }
                if (useGrid) {
                    CompressPDFActivity.saveThumbnail(context!!, organizedFilePath)
                }

                // Registers the new file with the media scanner so that other apps can list it.
                MediaScannerConnection.scanFile(
                    context, arrayOf(organizedFilePath),
                    arrayOf("application/pdf"), null
                )

            } catch (e: Exception) {
                e.printStackTrace()
                failed = true
            }
            return null
        }

        @Deprecated("Deprecated in Java")
        @Suppress("deprecation")
        override fun onPreExecute() {
            super.onPreExecute()
            // The bar's maximum is the page count, matching the counts sent by publishProgress.
            progressBar!!.max = pageCount
            tvCurrentAction.text = getString(R.string.organizing)
            mProgressView.visibility = View.VISIBLE
            dialog = ProgressDialog(this@OrganizePDFActivity).also {
                it.setMessage(
                    getString(R.string.please_wait)
                )
            }
            dialog!!.show()
        }

        @Deprecated("Deprecated in Java")
        @Suppress("deprecation")
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            tvCurrentAction.setText(R.string.completed)
            btnOpen!!.setOnClickListener(null)
            dialog!!.dismiss()
            if (failed) {
                mProgressView.visibility = View.GONE
                Toast.makeText(this@OrganizePDFActivity, R.string.error_loading_pdf, Toast.LENGTH_LONG).show()
                return
            }
            val mContext = context
            // The text shown is the output folder, not the full file path.
            val savePath = externalFilesDir?.absolutePath

            tvPercent!!.visibility = View.INVISIBLE
            progressBar!!.visibility = View.INVISIBLE
            ivDone!!.visibility = View.VISIBLE
            txtResult!!.visibility = View.VISIBLE
            btnOpenPdfFile.visibility = View.VISIBLE
            btnOpen!!.visibility = View.GONE

            val text = mContext!!.getString(R.string.file_saved_at) + " " + savePath
            tvFilePath!!.text = text

            val filePath1 = organizedFilePath

            val logFilledFormEvent = getString(R.string.adjust_assetkey_organise)
            // The interstitial call receives an ActivityLaunchTask built with the new file's path.
            AdManager.getInstance().showInterstitialAfterOpenFile(this@OrganizePDFActivity, ActivityLaunchTask(
                this@OrganizePDFActivity, filePath1, 3))

        }

        @Deprecated("Deprecated in Java")
        @Suppress("deprecation")
        override fun onProgressUpdate(vararg numArr: Int?) {
            super.onProgressUpdate(*numArr)
            val progress = numArr[0]
            if (progress != null) {
                // The percentage is scaled first and then integer-divided: 3 of 8 pages gives 300
                // / 8 = 37%.
                val percentage = (progress * 100.0f).toInt() / pageCount
                tvPercent!!.text = "$percentage%"
                progressBar!!.progress = progress
            }

        }
    }

    /**
     * Switches the toolbar between normal and selection modes by the selected count. 0 restores
     * the back icon, an OrganizeFinishListener, STATE_ORGANIZE and the fixed title. Any other
     * count shows the close icon, an OrganizeClickListener, STATE_SELECT and a title such as "2
     * selected". Both branches invalidate the menu, so the remove action follows the state.
     */
    fun updateSelectionCount(selected: Int) {
        val typedValue =
            theme.obtainStyledAttributes(intArrayOf(R.attr.iconColor))
        typedValue.getColor(0, 0)
        if (selected == 0) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_back)
            binding.toolbar.setNavigationOnClickListener(
                OrganizeFinishListener(this, 0))
            currentState = STATE_ORGANIZE
            invalidateOptionsMenu()
            supportActionBar?.title = "Organize PDF"
        } else {
            binding.toolbar.setNavigationIcon(R.drawable.outline_close_24)
            binding.toolbar.setNavigationOnClickListener(
                OrganizeClickListener(this, 1))
            currentState = STATE_SELECT
            invalidateOptionsMenu()
            supportActionBar?.title = "$selected selected"
        }
    }


    /**
     * Shows the save dialog with its name field prefilled as "Organised_PDF_" followed by day,
     * month and year, then hour, minute and second, using the patterns below. Both button
     * listeners receive the dialog, and the negative button's listener also gets the input field.
     */
    @SuppressLint("SetTextI18n")
    fun showSaveDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogBinding =
            FormDialogBinding.inflate(LayoutInflater.from(this))
        builder.setView(dialogBinding.cache as View)

        val etInput = dialogBinding.thirdCache as TextInputEditText
        val buttonLayout = dialogBinding.fourthCache as LinearLayout
        val title = dialogBinding.softCache as TextView
        buttonLayout.visibility = View.GONE
        title.text = "Organize pdf"
        val btnPositive = dialogBinding.fifthCache as View
        val btnNegative = dialogBinding.sixthCache as View

        var currentDate = ""
        // If formatting throws, the suffix stays empty and the name is just "Organised_PDF_".
        try {
            val sdf = SimpleDateFormat("ddMMyyyy", Locale.getDefault())
            currentDate = sdf.format(Date()) + "_" + SimpleDateFormat("HHmmss", Locale.getDefault()).format(Date())
        } catch (e: Exception) {
        }
        etInput.setText("Organised_PDF_$currentDate")
        val dialog = builder.create()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        btnPositive.setOnClickListener(
            DialogButtonListener(dialog, 15)
        )
        btnNegative.setOnClickListener(
            DialogClickListener(6,etInput, this, dialog)
        )
    }



    /**
     * Inflates the organize menu and shows the remove action in any state other than
     * STATE_ORGANIZE, so it is visible before rendering finishes and while pages are selected.
     * Each invalidateOptionsMenu call elsewhere re-runs this method.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_organize_pdf, menu)
        menu?.also {
            for (i in 0 until it.size()) {
                val menuItem = it.getItem(i)
                if (menuItem.itemId == R.id.action_remove_organize) {
                    menuItem.isVisible = currentState == STATE_SELECT || currentState != STATE_ORGANIZE
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Back always returns RESULT_OK with an empty intent, whatever state the screen is in.
     */
    override fun onBackPressed() {
        val intent = Intent()
        this.setResult(RESULT_OK, intent)
        this.finish()
    }

    /**
     * Binds views and listeners and sets tempDir, externalFilesDir, context and showTips. It then
     * picks the source: a "path_image1" URI string first, a "path_image" file path next, and the
     * document picker otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BaseScanLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backImage.setOnClickListener(
            OrganizeClickListener(
                this,
                0
            )
        )
        binding.topImage.setOnClickListener(
            OrganizeClickListener(
                this,
                2
            )
        )
        // Preloads an interstitial so that one is ready when saving finishes.
        AdManager.getInstance().preloadInterstitialAd(this, "ca-app-pub-0000000000000000/0000000000")
        binding.sideImage.setOnClickListener(
            OrganizeFinishListener(
                this, 1
            )
        )
        val title = getString(R.string.organiser_pdf)
        binding.toolbar.title = title
        adaptFitsSystemWindows(window.decorView)
        var logo = resources.getColor(R.color.md_theme_surface)

        if (DynamicColors.isDynamicColorAvailable()) {
            val typedValue = theme.obtainStyledAttributes(
                intArrayOf(
                    R.attr.iconColor, R.attr.colorPrimaryBackground,
                    R.attr.colorPrimaryDark, R.attr.colorOnPrimaryBackground
                )
            )
            logo = typedValue.getColor(0, 0)

            typedValue.recycle()
        } else {
            logo = resources.getColor(R.color.md_theme_surface)
        }

        // The toolbar becomes the action bar before its listeners are set, so menu and navigation
        // events go through it.
        setSupportActionBar(binding.toolbar)

        binding.toolbar.setOnMenuItemClickListener(
            com.google.firebase.crashlytics.internal.concurrency.CallbackDispatcher(16,this)
        )

        binding.adBanner.loadBanner(this)
        progressMain = binding.includedHeader.pdfView as RelativeLayout
        recyclerView = binding.recyclerView
        loadingBar = binding.progressBar
        rLayInfoTapMoreOptions = binding.contentLayout
        ivCloseTips = binding.bottomImage
        findViewById<LinearLayout>(R.id.layoutPthsSize).visibility =
            View.GONE
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR


        progressMain.findViewById<View>(R.id.btnFinish).setOnClickListener(
            OrganizeClickListener(
                this,
                3
            )
        )
        // Set before any document loads, because RenderPagesTask builds its file names from it.
        tempDir = cacheDir.absolutePath + "/tmp/"

        externalFilesDir = applicationContext.getExternalFilesDir("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(
            OrganizeFinishListener(
                this,
                2
            )
        )
        context = this
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        showTips = sharedPreferences.getBoolean("prefs_organize_pages", true)
        ivCloseTips.setOnClickListener(
            OrganizeClickListener(
                this,
                4
            )
        )

        val path = intent.getStringExtra("path_image")
        val pathUri = intent.getStringExtra("path_image1")

        // A content URI string takes priority over a plain file path when both extras are present.
        if (pathUri != null && pathUri.isNotEmpty()) {
            val myUri = Uri.parse(pathUri)
            myUri?.let {
                pdfUri = it

                // Load the PDF document
                CoroutineScope(Dispatchers.Main).launch {
                    val pageCount = loadDocument(pdfUri, null)
                    if (pageCount != -1) {
                        organizeMenuItems(this@OrganizePDFActivity)
                    }
                }
            }
        } else if (path != null && path.isNotEmpty()) {

            // A file path is wrapped as a file URI, which loadDocument opens with FileInputStream.
            val myUri = Uri.fromFile(File(path))
            myUri?.let {
                pdfUri = it

                // Load the PDF document
                CoroutineScope(Dispatchers.Main).launch {
                    val pageCount = loadDocument(pdfUri, null)
                    if (pageCount != -1) {
                        organizeMenuItems(this@OrganizePDFActivity)
                    }
                }
            }
        } else {
            val pdfMimeType = getString(R.string.pdf_mime_type)
            pickerLauncher.launch(pdfMimeType)
        }


    }

    /**
     * Empties the temp folder by running an external find command. -mindepth 1 keeps the folder
     * itself, and -xdev keeps the search on one filesystem. The command is started without waiting
     * for it to finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        val dir = File(tempDir!!)
        if (dir.exists() && dir.isDirectory) {
            val builder = StringBuilder()
            builder.append("find ")
                .append(tempDir)
                .append(" -xdev -mindepth 1")
                .append(" -delete")

            try {
                Runtime.getRuntime().exec(builder.toString())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows a password dialog and suspends until the user answers. The channel has no buffer, and
     * receive is already waiting by the time a button is pressed, so trySend succeeds. OK sends
     * the typed text, which may be empty; Cancel or dismissing the dialog sends null.
     */
    suspend fun askPassword(): String? {
        val channel = Channel<String?>()
        val editText = EditText(this)
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle("PDF Password")
        dialogBuilder.setMessage("Please enter the password for this PDF:")
        dialogBuilder.setView(editText)
        dialogBuilder.setPositiveButton("OK") { _, _ ->
            val enteredPassword = editText.text.toString()
            channel.trySend(enteredPassword)
        }

        dialogBuilder.setNegativeButton("Cancel") { _, _ ->
            channel.trySend(null)
        }

        dialogBuilder.setOnCancelListener {
            channel.trySend(null)
        }

        dialogBuilder.show()
        return channel.receive()
    }

    /**
     * Opens pdfUri, checks with PdfReader that it parses, and returns its page count. It returns
     * -1 after a toast when the URI is null, cannot be opened, has a scheme other than content or
     * file, or fails to parse. On success, the password used is stored in the password field for
     * the rendering and saving tasks.
     */
    suspend fun loadDocument(pdfUri: Uri?, password: String?): Int {
        try {
            if (pdfUri == null) {
                Log.e("PDFError", "Uri is null")
                Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                return -1
            }

            val inputStream: InputStream? = try {
                // Only content and file schemes are read; any other scheme gives null, which leads
                // to the -1 result below.
                when (pdfUri.scheme) {
                    ContentResolver.SCHEME_CONTENT -> contentResolver.openInputStream(pdfUri)
                    ContentResolver.SCHEME_FILE -> FileInputStream(File(pdfUri.path!!))
                    else -> null
                }
            } catch (e: Exception) {
                Log.e("PDFError", "Error opening InputStream: " + e.localizedMessage)
                Toast.makeText(this, "Error opening file", Toast.LENGTH_SHORT).show()
                return -1
            }

            if (inputStream == null) {
                Log.e("PDFError", "InputStream is null")
                Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                return -1
            }

            // use closes this stream even when a retry below recursively opens a new one.
            return inputStream.use { stream ->
                try {
                    val loader = if (password != null) {
                        PdfReader(stream, password.toByteArray())
                    } else {
                        PdfReader(stream, null)
                    }

                    // The reader is used only for the page count and to confirm the password;
                    // rendering and saving reopen the file with other libraries.
                    val pageCount = loader.numberOfPages
                    loader.close()
                    // Stored only after a successful open, so a rejected password never reaches
                    // the tasks.
                    this.password = password
                    pageCount
                } catch (e: com.lowagie.text.exceptions.BadPasswordException) {
                    Log.e("PDFError", "Bad Password: " + e.localizedMessage)
                    // Ask for the password and retry; a dismissed prompt gives up
                    val enteredPassword = askPassword()
                    if (enteredPassword != null) {
                        loadDocument(pdfUri, enteredPassword)
                    } else {
                        -1
                    }
                } catch (e: Exception) {
                    Log.e("PDFError", "Failed to load PDF: ${e.localizedMessage}")
                    Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                    -1
                }
            }

        } catch (e: Exception) {
            // Any exception not handled above is rethrown unchanged to the calling coroutine.
            throw e
        }
    }

}
