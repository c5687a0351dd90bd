/*
 * Lets the user open a PDF, either from launch extras or from a picker result with request code
 * 123, counts its pages, and splits it into new PDF files that are then listed in
 * PdfGroupPreviewActivity. Opening goes through loadPdf, which asks for a password in a suspending
 * dialog whenever the reader rejects the current one and keeps the accepted password in
 * pdfPassword for later calls. refreshPageCount then recounts the pages with PdfiumCore and passes
 * totalPages to the range view. The public fields pageRanges, splitMode, rangeType, splitAction
 * and selectionRow are shared with listener objects built around this activity, and performSplit
 * reads them to build the range string given to PdfSplitter.splitByRanges.
 */
package com.solmerel.signature.NewUI.Split

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.HostActivity
import app.callbacks2.ActivityResultHandler
import app.callbacks2.ResultDispatcher
import app.pages.ActivityCheckedListener
import app.pdf.pages.PageRangeAdapter
import app.pdf.pages.PdfPageAdapter
import app.split.ui.LabeledTextRow
import app.split.ui.PageRangesListener
import app.split.ui.PageRangeItem
import splitui.PageRangesUpdateListener
import app.split.ui.SplitActionClickListener
import app.split.ui.SplitModeObserver
import app.split.ui.SplitSourceClickListener
import app.ui.binding.PageRangeSplitBinding
import com.solmerel.signature.R
import com.solmerel.signature.NewUI.Split.preview.PdfGroupPreviewActivity
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import com.google.android.material.chip.ModeCheckedChangeListener
import com.google.android.material.snackbar.Snackbar
import com.i2hammad.admanagekit.admob.BannerAdView
import ads.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import pdf.ops.PdfSplitter
import splitmodel.SelectionCallback
import splitmodel.SplitViewModel
import app.split.model.PageRange
import splitoptions.RangeType
import splitoptions.SplitAction
import splitoptions.SplitMode
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.exceptions.BadPasswordException
import android.widget.CheckBox
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Holds all split state as public members, so listener and observer objects that receive this
 * activity can read and change it.
 */
class SplitPdfPagesActivity : HostActivity() {
    /**
     * Assigned in onCreate before any view is touched; every other method reads views through it,
     * so none may run before onCreate.
     */
    lateinit var binding: PageRangeSplitBinding

    /**
     * Created in onCreate; performSplit dereferences it with !!, so a split before onCreate would
     * throw.
     */
    var splitter: PdfSplitter? = null

    /**
     * Created only by showPageSelection; the SelectPages branch of performSplit reads its text, so
     * that branch fails with a null pointer if page selection was never shown.
     */
    var selectionRow: LabeledTextRow? = null
    /**
     * Obtained from ViewModelProvider, so the same instance survives configuration changes; its
     * splitMode, rangeType and extractAction values drive the observers registered in onCreate.
     */
    lateinit var splitViewModel: SplitViewModel


    /**
     * Set from the launch extras or the picker result; null means no document is loaded, and the
     * adapters and page counting then do nothing.
     */
    var fileUri: Uri? = null
    /**
     * Written only after PdfReader accepts a password, so later readers (PageRangeAdapter,
     * PdfiumCore, PdfSplitter) open the file with the same one; null means no password was needed.
     */
    var pdfPassword: String? = null

    /**
     * Replaced by the range view's callback; CustomRange and JustEvenPages splits turn each entry
     * into a from-to pair.
     */
    var pageRanges: List<PageRange> = mutableListOf()
    /**
     * These three defaults choose the branch performSplit takes until some listener or setup
     * method changes them.
     */
    var splitMode: SplitMode = SplitMode.RangeMode
    var rangeType: RangeType = RangeType.CustomRange
    var splitAction: SplitAction = SplitAction.ExtractAllPages


    /**
     * Starts at 1 and is overwritten by refreshPageCount, which stores 0 if the document could not
     * be counted.
     */
    var totalPages = 1


    /**
     * getColumnIndex can return -1 when DISPLAY_NAME is missing, which the lint warning suppressed
     * here would otherwise flag.
     */
    @SuppressLint("Range")
    private fun getFileName(uri: Uri?): String? {
        var result: String? = null
        // The uri must not be null, because the !! throws before any lookup; only content uris ask
        // the resolver for a display name.
        if (uri!!.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        // Falls back to the last path segment when the resolver gave no name or the uri is not a
        // content uri. Example: path /storage/docs/report.pdf has its last '/' at index 13, so the
        // result is report.pdf.
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }
        return result
    }

    // Returns the page count of the PDF, or -1 when it cannot be opened.
    private suspend fun loadPdf(uri: Uri?, password: String?): Int {
        // Each failure below shows a toast and returns -1, and both callers treat -1 the same way
        // as a one-page document.
        uri ?: run {
            Log.e("PDFError", "Uri is null")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }

        // Only content and file schemes can be read; any other scheme gives a null stream and
        // reaches the null check below.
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

        inputStream ?: run {
            Log.e("PDFError", "InputStream is null")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }

        // use closes the stream on every path, including after the recursive retry, which opens
        // its own new stream because this one has already been consumed.
        return inputStream.use { stream ->
            try {
                // The password is passed as raw bytes from the platform default charset; null
                // means the document is opened without one.
                val reader = if (password != null) {
                    PdfReader(stream, password.toByteArray())
                } else {
                    PdfReader(stream, null)
                }

                // The reader is used only for the count and is closed at once; the split itself
                // reopens the file through PdfSplitter.
                val numPages = reader.numberOfPages
                reader.close()
                // Stored only after a successful open, so a rejected password never replaces a
                // working one.
                pdfPassword = password
                numPages
            } catch (e: BadPasswordException) {
                Log.e("PDFError", "Bad Password: ${e.localizedMessage}")
                // Suspends on the dialog; a cancel returns -1, otherwise the whole load is retried
                // with the typed password. A second wrong password prompts again, and this repeats
                // until a password works or the dialog is cancelled.
                val userPassword = askPassword() ?: return (-1)
                loadPdf(uri, userPassword)

            } catch (e: Exception) {
                Log.e("PDFError", "Failed to load PDF: ${e.localizedMessage}")
                Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                -1
            }
        }


    }


    /**
     * Makes the range editor visible, marks the first toggle as active, and connects the editor's
     * range list to the preview list.
     */
    fun showRangeMode() {
        (binding.rangeView as PageRangeView).visibility = View.VISIBLE
        binding.startView.background = getDrawable(com.solmerel.signature.R.drawable.ic_toggle_active)
        binding.endView.background = getDrawable(com.solmerel.signature.R.drawable.ic_toggle_inactive)
        (binding.rangeView as PageRangeView).setOnPageRangesUpdatedListener(object : PageRangesListener {
            override fun onPageRangesUpdated(pageRanges: MutableList<PageRange>) {
                this@SplitPdfPagesActivity.pageRanges = pageRanges
                val adapter = fileUri?.let {
                    PageRangeAdapter(
                        pageRanges, this@SplitPdfPagesActivity, it, pdfPassword
                    )
                }
                binding.recyclerView.adapter = adapter
            }
        })
        // Reads the ranges already present at once, because the callback above fires only on later
        // edits.
        pageRanges = (binding.rangeView as PageRangeView).getPageRanges()
        val adapter = fileUri?.let {
            PageRangeAdapter(
                pageRanges, this@SplitPdfPagesActivity, it, pdfPassword
            )
        }
        binding.recyclerView.adapter = adapter

    }

    /** Extract-all choice: its tab shows as selected; every page then becomes its own file. */
    fun setupAllPages() {
        binding.startView.background = getDrawable(R.drawable.ic_both_pages_selected_layout_ui)
        binding.endView.background = getDrawable(R.drawable.ic_both_pages_layout_ui)
    }

    /**
     * Switches to page-by-page selection: each call adds a new LabeledTextRow under the options,
     * and a horizontal thumbnail list starts with pages 1 to totalPages all selected.
     */
    fun showPageSelection() {
        binding.endView.background = getDrawable(com.solmerel.signature.R.drawable.ic_toggle_inactive)
        binding.startView.background = getDrawable(com.solmerel.signature.R.drawable.ic_toggle_active)
        selectionRow = LabeledTextRow(this)
        binding.optionsLayout.addView(selectionRow)
        // The layout manager must be set before the adapter for the RecyclerView to lay out items.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val pagesList = ArrayList<PageRangeItem>()
        // Uses totalPages from the last refreshPageCount; when that is 0 the range 1..0 is empty
        // and no items are created.
        for (i in 1..totalPages) {
            pagesList.add(PageRangeItem(i, true))

        }
        val adapter = fileUri?.let {
            PdfPageAdapter(
                this@SplitPdfPagesActivity, it, pagesList, true
            )
        }
        binding.recyclerView.adapter = adapter
        // The !! throws when fileUri is null, because no adapter was built in that case.
        adapter!!.callback = object : SelectionCallback {
            override fun onSelectionChanged(selectionString: String) {
                // Any selection other than the full range switches the split to SelectPages and
                // flips the toggles. Example: with totalPages 10, the string 1-4 switches it while
                // 1-10 does not, and this code never switches back to ExtractAllPages.
                if (selectionString != "1-$totalPages") {
                    splitAction = SplitAction.SelectPages
                    binding.startView.background =
                        getDrawable(com.solmerel.signature.R.drawable.ic_toggle_inactive)
                    binding.endView.background =
                        getDrawable(com.solmerel.signature.R.drawable.ic_toggle_active)
                }
                selectionRow!!.setTextValue(selectionString)
            }
        }
        // Shows the starting selection; with every page selected this should be the full range,
        // for example 1-10.
        selectionRow!!.setTextValue(adapter.toRangeString())
    }


    // Suspends until the user answers the password dialog; null when it is cancelled.
    private suspend fun askPassword(): String? {
        // A rendezvous channel hands the dialog's answer to the suspended caller. receive below is
        // already waiting when a button is tapped, so trySend delivers the value.
        val passwordChannel = Channel<String?>()
        val editText = EditText(this).apply {
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        AlertDialog.Builder(this)
            .setTitle("PDF Password")
            .setMessage("Please enter the password for this PDF:")
            .setView(editText)
            .setPositiveButton("OK") { _, _ -> passwordChannel.trySend(editText.text.toString()) }
            .setNegativeButton("Cancel") { _, _ -> passwordChannel.trySend(null) }
            .setOnCancelListener { passwordChannel.trySend(null) }
            .show()

        // Suspends the calling coroutine without blocking the main thread, which keeps the dialog
        // responsive.
        return passwordChannel.receive()
    }


    /**
     * Works through the activity argument rather than this; callers pass this activity itself.
     */
    fun refreshPageCount(activity: SplitPdfPagesActivity) {
        activity.binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        (activity.binding.rangeView as PageRangeView).setOnPageRangesUpdatedListener(PageRangesUpdateListener(activity))

        // Stays 0 when the uri cannot be opened or Pdfium throws, so totalPages and the range view
        // then get 0.
        var numPages = 0
        activity.fileUri?.let { uri ->
            val pdfiumCore = PdfiumCore(activity)
            try {
                // openFileDescriptor accepts both file and content uris, and use closes the
                // descriptor after counting.
                activity.contentResolver.openFileDescriptor(uri, "r")?.use { fd ->
                    val pdfDocument = pdfiumCore.newDocument(fd, activity.pdfPassword)
                    try {
                        numPages = pdfiumCore.getPageCount(pdfDocument)
                    } finally {
                        // The Pdfium document is closed in finally, so a failing getPageCount does
                        // not leave it open.
                        pdfiumCore.closeDocument(pdfDocument)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs only when fileUri is non-null; with no document, totalPages and the range view
            // keep their earlier values.
            activity.totalPages = numPages
            (activity.binding.rangeView as PageRangeView).setTotalPages(numPages)
        }
    }

    /**
     * Runs on the calling thread, which is the main thread when started from the menu. Each branch
     * builds a range string, calls splitByRanges, and on a non-empty result shows a count snackbar
     * and opens the preview with the paths under pdf_paths. Any exception shows process_failed
     * instead.
     */
    fun performSplit() {
        binding.run {


            when (splitMode) {
                SplitMode.RangeMode -> {

                    when (rangeType) {
                        RangeType.CustomRange -> {

                            // Example: ranges (1,3) and (5,5) become 1-3,5-5.
                            val splitRanges = StringBuilder()
                            try {
                                val ranges = pageRanges.map { "${it.from}-${it.to}" }
                                    .joinToString(",")
                                splitRanges.append(ranges)

                                // Passes pdfPassword so a protected source opens with the password
                                // loadPdf accepted.
                                val splitedFiles = splitter!!.splitByRanges(
                                    fileUri, splitRanges.toString(), pdfPassword
                                )
                                // An empty result means nothing was written; no message is shown
                                // and the screen stays open.
                                if (splitedFiles.isNotEmpty()) {
                                    Snackbar.make(
                                        findViewById(android.R.id.content),
                                        String.format(getString(R.string.pdf_split_notification), splitedFiles.size),
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                    val intent = Intent(
                                        this@SplitPdfPagesActivity, PdfGroupPreviewActivity::class.java
                                    )
                                    intent.putStringArrayListExtra(
                                        "pdf_paths", splitedFiles
                                    )
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {
                                Snackbar.make(binding.rootLayout, R.string.process_failed, Snackbar.LENGTH_SHORT)
                                    .show()
                            }

                        }

                        // Builds the same from-to string as CustomRange; the only difference is
                        // that the preview opens from the interstitial callback.
                        RangeType.JustEvenPages -> {
                            val splitRanges = StringBuilder()
                            try {
                                val ranges = pageRanges.map { "${it.from}-${it.to}" }
                                    .joinToString(",")
                                splitRanges.append(ranges)

                                val splitedFiles = splitter!!.splitByRanges(
                                    fileUri, splitRanges.toString(), pdfPassword
                                )
                                if (splitedFiles.isNotEmpty()) {
                                    Snackbar.make(
                                        findViewById(android.R.id.content),
                                        String.format(getString(R.string.pdf_split_notification), splitedFiles.size),
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                    // The preview starts inside the ad callback whatever its
                                    // success value, so it opens after the ad finishes or fails.
                                    AdManager.getInstance().showInterstitialAd(this@SplitPdfPagesActivity) { success ->
                                        val intent = Intent(
                                            this@SplitPdfPagesActivity, PdfGroupPreviewActivity::class.java
                                        )
                                        intent.putStringArrayListExtra(
                                            "pdf_paths", splitedFiles
                                        )
                                        startActivity(intent)
                                    }
                                }
                            } catch (e: Exception) {
                                Snackbar.make(binding.rootLayout, R.string.process_failed, Snackbar.LENGTH_SHORT)
                                    .show()
                            }
                        }

                    }
                }

                // Source mode either writes one file per page or splits by the page selection
                // typed in selectionRow.
                SplitMode.SourceMode -> {
                    when (splitAction) {
                        SplitAction.ExtractAllPages -> {
                            val splitRanges = StringBuilder()
                            try {
                                // Counts pages again with a fresh PdfReader instead of using
                                // totalPages; the !! calls throw into the catch below when there
                                // is no uri or descriptor.
                                val totalPages = contentResolver.openFileDescriptor(fileUri!!, "r")!!.use { pfd ->
                                    val fd = pfd.fileDescriptor
                                    val inputStream = FileInputStream(fd)
                                    val reader = PdfReader(inputStream, pdfPassword?.toByteArray())
                                    try {
                                        reader.numberOfPages
                                    } finally {
                                        reader.close()
                                    }
                                }

                                // Lists every page as its own range. Example: 4 pages give
                                // 1,2,3,4; 1 page gives just 1, because 2..1 is empty; 0 pages
                                // leave the string empty.
                                if (totalPages > 0) {
                                    splitRanges.append("1")
                                    for (i in 2..totalPages) {
                                        splitRanges.append(",").append(i)
                                    }
                                }
                                val splitedFiles = splitter!!.splitByRanges(fileUri, splitRanges.toString(), pdfPassword)
                                if (splitedFiles.isNotEmpty()) {
                                    Snackbar.make(
                                        findViewById(android.R.id.content),
                                        String.format(getString(R.string.pdf_split_notification), splitedFiles.size),
                                        Snackbar.LENGTH_LONG
                                    ).show()

                                    val intent = Intent(this@SplitPdfPagesActivity, PdfGroupPreviewActivity::class.java)
                                    intent.putStringArrayListExtra("pdf_paths", splitedFiles)
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {
                                Snackbar.make(binding.rootLayout, R.string.process_failed, Snackbar.LENGTH_SHORT).show()
                            }
                        }

                        // Uses the text in selectionRow with commas turned into spaces. Example:
                        // 1-3,5 becomes 1-3 5.
                        SplitAction.SelectPages -> {
                            try {
                            val splitedFile =
                                splitter!!.splitByRanges(
                                    fileUri,
                                    selectionRow!!.textvalue.replace(',', ' '),
                                    pdfPassword
                                )
                            if (splitedFile.isNotEmpty()) {

                                Snackbar.make(
                                    findViewById(android.R.id.content),
                                    String.format(
                                        getString(R.string.pdf_split_notification),
                                        splitedFile.size
                                    ),
                                    Snackbar.LENGTH_LONG
                                ).show()

                                val intent =
                                    Intent(
                                        this@SplitPdfPagesActivity,
                                        PdfGroupPreviewActivity::class.java
                                    )
                                intent.putStringArrayListExtra(
                                    "pdf_paths",
                                    splitedFile
                                )
                                startActivity(intent)
                            }
                            } catch (e: Exception) {
                                Snackbar.make(binding.rootLayout, R.string.process_failed, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

            }
        }


    }

    /**
     * Handles only the picker result with request code 123; other results go to the superclass
     * only.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 123 && resultCode == RESULT_OK && intent != null) {
            binding.run {
                // Replaces the current document, which then goes through the same load and UI
                // steps as in onCreate.
                fileUri = intent.data
                try {
                    (footerView as TextView).text = getFileName(fileUri)

                    // Runs on the main thread so loadPdf can show its toasts and password dialog
                    // and the views can be changed directly.
                    CoroutineScope(Dispatchers.Main).launch {
                        val numPages = loadPdf(fileUri, null)
                        // A result of -1 (load failed or password dialog cancelled) falls in this
                        // branch together with a real one-page document.
                        if (numPages <= 1) {
                            actionButton.visibility = View.GONE
                            (pageInput as TextInputLayout).isErrorEnabled = true

                            (pageInput as TextInputLayout).error = getString(
                                R.string.password_required
                            )


                        } else {
                            actionButton.visibility = View.GONE
                            (pageInput as TextInputLayout).isErrorEnabled = false
                        }
                        // After loading, the editing area is shown and the picker prompt views are
                        // hidden, whatever the load result was.
                        scrollView.visibility = View.VISIBLE
                        (pageInput as TextInputLayout).visibility = View.GONE
                        footerLabel.visibility = View.GONE
                        secondLayout.visibility = View.GONE
                        // Recounts pages with the password that loadPdf may have stored, then
                        // updates totalPages and the range view.
                        refreshPageCount(this@SplitPdfPagesActivity)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Builds the screen, loads the document named in the launch extras, and wires the observers
     * and click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            PageRangeSplitBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // The observers registered below react to this ViewModel's LiveData, so it must exist
        // before they are added.
        splitViewModel = ViewModelProvider(this)[SplitViewModel::class.java]
        val uri = findViewById<PDFView>(R.id.pdfEditView)
        splitter = PdfSplitter(this)
        // Loads the interstitial ahead of time so it can be shown when a JustEvenPages split
        // finishes.
        AdManager.getInstance().loadInterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        val backBtn = findViewById<ImageView>(R.id.backBtn)

        setSupportActionBar(binding.toolbar)

        val adview = findViewById<BannerAdView>(R.id.nativeAdTitle)
        adview.loadBanner(this)

        // Asks for dark status-bar icons, for use on a light status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Hides the editor and shows the picker prompt until a document has loaded.
        binding.scrollView.visibility = View.GONE
        binding.secondLayout.visibility = View.VISIBLE
        val imagePath = intent.getStringExtra("path_image")
        val imagePath1 = intent.getStringExtra("path_image1")

        // Runs on the main thread because loadPdf may show a dialog and the views are changed
        // afterwards.
        CoroutineScope(Dispatchers.Main).launch {
            // path_image is read as a file path and takes priority; path_image1 is parsed as a uri
            // string. When both are missing or empty, the coroutine stops and the picker prompt
            // stays visible.
            fileUri = if (!imagePath.isNullOrEmpty()) {
                Uri.fromFile(File(imagePath)) ?: return@launch
            } else {
                if (imagePath1.isNullOrEmpty()) {
                    return@launch
                }
                Uri.parse(imagePath1) ?: return@launch
            }
            try {
                // Starts with no password; loadPdf asks for one only if the reader rejects the
                // file.
                val numPages = loadPdf(fileUri, null)

                // Same handling as in onActivityResult: -1 from a failed or cancelled load is
                // treated like a one-page document.
                if (numPages <= 1) {
                    binding.actionButton.visibility = View.GONE
                    (binding.pageInput as TextInputLayout).isErrorEnabled = true

                    (binding.pageInput as TextInputLayout).error = getString(
                        R.string.password_required
                    )


                } else {
                    binding.actionButton.visibility = View.GONE
                    (binding.pageInput as TextInputLayout).isErrorEnabled = false
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Shows the editor only after loading, so the file name and page count below come from
            // the document just opened.
            binding.scrollView.visibility = View.VISIBLE
            (binding.pageInput as TextInputLayout).visibility = View.GONE
            binding.footerLabel.visibility = View.GONE
            binding.secondLayout.visibility = View.GONE
            fileUri?.let {
                (binding.footerView as TextView).text = getFileName(it)
            }
            // Needs pdfPassword from loadPdf above, so it must run after that call.
            refreshPageCount(this@SplitPdfPagesActivity)
        }




        // These three views are passed to the mode observer, and two of them are reused below as
        // click targets.
        val includedRangesView = findViewById<TextView>(R.id.pageLabel)

        val excludedRangesView = findViewById<TextView>(R.id.selectedRangesView)
        val pageCountTextView = findViewById<TextView>(R.id.pageCount)
        // Each change of splitMode in the ViewModel is passed to the observer together with the
        // three views it updates.
        splitViewModel.splitMode.observe(
            this, SplitModeObserver(
                this, includedRangesView, excludedRangesView, pageCountTextView
            )
        )


        (binding.evenCheckBox as CheckBox).isChecked = true
        // The same listener classes serve several views; each instance gets this activity and a
        // different integer.
        binding.firstGroup.setOnClickListener(SplitActionClickListener(this, 3))
        binding.secondGroup.setOnClickListener(SplitSourceClickListener(this, 3))

        (binding.evenCheckBox as CheckBox).setOnCheckedChangeListener(ActivityCheckedListener(this, 2))

        // The all-pages check reports changes through a listener that holds this activity.
        binding.allPagesCheck.setOnCheckedChangeListener(
            ModeCheckedChangeListener(
                1, this@SplitPdfPagesActivity
            )
        )
        // rangeType and extractAction changes from the ViewModel are sent to handler objects that
        // receive this activity and a view to update.
        splitViewModel.rangeType.observe(
            this, Observer(ActivityResultHandler(1, this, pageCountTextView))
        )
        splitViewModel.extractAction.observe(
            this, Observer(ResultDispatcher(this, excludedRangesView, 2))
        )



        // Click handlers for the remaining views reuse the two listener classes, each with its own
        // integer.
        excludedRangesView.setOnClickListener(SplitActionClickListener(this, 0))
        pageCountTextView.setOnClickListener(SplitSourceClickListener(this, 0))

        findViewById<CardView>(R.id.buttnSplit).setOnClickListener(SplitActionClickListener(this, 1))
        binding.secondLayout.setOnClickListener(SplitSourceClickListener(this, 1))
        binding.actionButton.setOnClickListener(SplitActionClickListener(this, 2))
        binding.footerView.setOnClickListener(SplitSourceClickListener(this, 2))


    }

    /**
     * Adds the split menu; its action_split item starts performSplit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_split, menu)
        return true
    }

    /**
     * Only action_split is handled here; any other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_split -> {
                performSplit()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val INITIAL_INDEX: Int = 0


    }


}
