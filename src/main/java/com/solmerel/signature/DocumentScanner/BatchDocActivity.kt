/*
 * Collects scanned pages for one document and writes them out as a PDF. onCreate either inserts a
 * new Document row, when the intent has no "key_document_id", or reuses the given id. It then
 * observes that document through DocumentViewModel, and for a new document it opens
 * DocumentScanActivity at once. The left button asks the scanner for the next page, and the right
 * button runs processPages behind a progress dialog. processPages hands pdfname and the shared
 * pages list to CreatePdfFromBitmapCoroutine. onActivityResult closes the activity after a
 * cancelled first scan or after a scan of certain document types.
 */
package com.solmerel.signature.DocumentScanner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.HostActivity
import com.solmerel.signature.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.document.db.DocumentDatabase
import app.callbacks2.ActivityResultHandler
import kotlin.jvm.internal.Ref
import app.document.db.Document
import app.document.db.DocumentViewModel
import app.document.db.DocumentViewModelFactory
import app.document.db.Page
import databinding.ActivityBatchDocBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatchDocActivity : HostActivity() {

    lateinit var binding: ActivityBatchDocBinding
    /**
     * Read by the PDF routines; onActivityResult uses size 0 to detect that no page exists yet,
     * and the left button asks for page size + 1.
     */
    var pages = arrayListOf<Page>()
    /**
     * Request code for the scanner; every branch of onActivityResult checks it before acting.
     */
    private val REQUEST_SCAN = 514
    /**
     * Holds INITIAL_VALUE only until onCreate reads the stored counter, which defaults to 1.
     */
    var savedFileCounter = INITIAL_VALUE
    /**
     * Set in onCreate from R.string.document_name with savedFileCounter as its argument; used as
     * the title, the Document name and the PDF name.
     */
    lateinit var pdfname: String
    lateinit var path: String

    companion object {
        const val INITIAL_VALUE = 0

        /** Writes the pages as a PDF named name (the document's name when null) and opens it; continuation gets the result. */
        @JvmStatic
        fun createPDFfromBitmap(
            activity: BatchDocActivity, name: String?, list: ArrayList<Page>?, dialog: AlertDialog?, view: View?,
            continuation: Continuation<Any?>
        ): Any? {
            // startCoroutineUninterceptedOrReturn runs this block on the caller's thread with no
            // dispatcher. view and dialog are forced with !!, so a null for either throws
            // NullPointerException once the block runs, while a null name or list falls back to
            // the activity's own values.
            val block: suspend () -> Unit = {
                CreatePdfFromBitmapCoroutine(name ?: activity.pdfname, activity, list ?: activity.pages, view!!, dialog!!).createPdf()
            }
            // Returns COROUTINE_SUSPENDED if createPdf suspends, in which case continuation is
            // resumed when it ends; otherwise returns the result directly.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }

    /** Launch block that saves the pages as a PDF, showing dialog and view while it runs. */
    class SaveFileJob(
        private val activity: BatchDocActivity, private val dialog: AlertDialog, private val view: View,
        completion: Continuation<*>?
    ) : (CoroutineScope, Continuation<Unit>) -> Any? {
        /**
         * Shows the dialog before starting the work so it is visible for the whole run, then
         * starts the block the same way as createPDFfromBitmap, using the activity's pdfname and
         * pages.
         */
        override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
            dialog.show()
            val block: suspend () -> Unit = {
                CreatePdfFromBitmapCoroutine(activity.pdfname, activity, activity.pages, view, dialog).createPdf()
            }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }

    private suspend fun processPages(
        name: String,
        pageList: ArrayList<Page>,
        alertDialog: AlertDialog,
        progressView: View
    ) {
        // Initialize progress views
        val progressText = progressView.findViewById<TextView>(R.id.progressText)
        // The !! throws if the inflated layout has no R.id.progressText; the text is reset and
        // then hidden.
        progressText!!.text = "Processed 0 of 1"
        progressText.visibility = View.GONE
        // Suspends until createPdf returns, so the dialog is cancelled only after the PDF step
        // finishes.
        CreatePdfFromBitmapCoroutine(name, this, pageList, progressView, alertDialog).createPdf()

        // The dialog is cancelled on the main thread, and coroutineScope waits for that before
        // processPages returns.
        coroutineScope {
            withContext(Dispatchers.Main) {
                alertDialog.cancel()
            }
        }
    }

    /**
     * Not cancelable, so back presses and outside taps cannot close the dialog mid-save. The
     * transparent window background leaves only progressLayout visible, and the size comes from
     * two dimension resources. The ?. calls skip styling when the dialog has no window.
     */
    fun createProgressDialog(context: Context, progressLayout: View): AlertDialog {
        val alertDialogBuilder = MaterialAlertDialogBuilder(context)
            .setView(progressLayout)
            .setCancelable(false)

        val alertDialog = alertDialogBuilder.create()

        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val width = resources.getDimensionPixelSize(R.dimen.auto_save_width)
        val height = resources.getDimensionPixelSize(R.dimen.auto_save_height)
        alertDialog.window?.setLayout(width, height)

        return alertDialog
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // Book scans stay in this activity.
            if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.BOOK) {
            }
        }

        // A cancelled scan with no pages leaves nothing to show, so the activity closes.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_CANCELED && pages.size == 0) {
            finish()
        }
        // For these four types the activity closes after any scanner result, OK or cancelled,
        // whatever the page count; for example a TEXT scan with one page still finishes.
        if (requestCode == REQUEST_SCAN && DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_TWO_SIDED) {
            finish()
        }
        if (requestCode == REQUEST_SCAN && DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.ID_CARD_ONE_SIDED) {
            finish()
        }
        if (requestCode == REQUEST_SCAN && DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.PASSPORT) {
            finish()
        }
        if (requestCode == REQUEST_SCAN && DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.TEXT) {
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBatchDocBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val db = DocumentDatabase.getDatabase(this)

        // Counter stored under "fileSavedCounter" in "Prefs", default 1.
        val sharedPref = getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        savedFileCounter = sharedPref.getInt("fileSavedCounter", 1)
        pdfname = getString(R.string.document_name, savedFileCounter)
        binding.title.text = pdfname
        val uri = externalCacheDir
        // The path of this timestamped .jpg in the external cache is stored on a new Document; the
        // file itself is not written here.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(uri, fileName)

        var documentId: Long
        // An id of 0, or a missing extra, means a new document; its id is whatever insertDocument
        // returns.
        if (intent.getIntExtra("key_document_id", 0) == 0) {
            val documentDao = db.getDocumentDao()
            val newModel = Document(0, pdfname, file.path, DocumentScanActivity.currentDocumentType)
            documentId = documentDao.insertDocument(newModel)
        } else {
            documentId = intent.getIntExtra("key_document_id", 0).toLong()
        }

        val documentDao1 = db.getDocumentDao()
        // Falls back to 1 when the DAO returns null; sent as the starting page number when the
        // scanner opens for a new document.
        val lastPageNumberResponse = documentDao1.getPageCount(documentId.toInt()) ?: 1

        val documentDao4 = db.getDocumentDao()
        val factory4 = DocumentViewModelFactory(documentDao4, documentId.toInt())
        val viewModel4 = ViewModelProvider(viewModelStore, factory4, defaultViewModelCreationExtras)[DocumentViewModel::class.java]
        // Wraps the id in a mutable holder that ActivityResultHandler receives along with each
        // emitted document.
        val documentIdRef = Ref.LongRef()
        documentIdRef.element = documentId
        viewModel4.documentLiveData.observe(this) { document -> ActivityResultHandler(0, this, documentIdRef).invoke(document) }

        // Pages are shown in a two-column grid.
        val layoutManager4 = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager4
        binding.icon.setOnClickListener { finish() }

        binding.rightButton.setOnClickListener {
            // A fresh layout and dialog are built on each tap.
            val progressView = layoutInflater.inflate(R.layout.dialog_progress, null)
            val alertDialog = createProgressDialog(this, progressView)
            alertDialog.show()
            // lifecycleScope cancels the save if the activity is destroyed.
            lifecycleScope.launch {
                processPages(pdfname, pages, alertDialog, progressView)
            }
        }

        binding.leftButton.setOnClickListener {
            // The scanner adds the page to this document, after the pages it already has.
            startActivityForResult(Intent(this, DocumentScanActivity::class.java).putExtra("key_document_id", documentId.toInt()).putExtra("key_page_number", pages.size + 1), REQUEST_SCAN)
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        Log.e("TAG", "onCreate: document key" + intent.getIntExtra("key_document_id", 0))
        // An existing document opens without the scanner; a new one opens the scanner at once,
        // passing the caller's openGalleryOnStart flag through.
        if (intent.getIntExtra("key_document_id", 0) != 0) {
            documentId = intent.getIntExtra("key_document_id", 0).toLong()
            binding.title.text = pdfname
        }else{
            Intent(this, DocumentScanActivity::class.java).apply {
                putExtra(
                    "openGalleryOnStart",
                    intent.getBooleanExtra(
                        "openGalleryOnStart",
                        false
                    )
                )
                putExtra("key_page_number", lastPageNumberResponse)
                putExtra("key_document_id", documentId.toInt())
                putExtra("key_new_document", true)

            }.also { startActivityForResult(it, REQUEST_SCAN) }
        }

        val documentDao = db.getDocumentDao()
        val factory = DocumentViewModelFactory(documentDao, documentId.toInt())
        // ViewModelProvider caches by class in this store, so this returns the same
        // DocumentViewModel instance created above.
        val viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DocumentViewModel::class.java]

        // Each change to the document redraws the grid if an adapter is set.
        viewModel.documentLiveData.observe(this) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }

    }

    override fun onResume() {
        super.onResume()
        // Redraws the grid when returning, for example from the scanner.
        if (binding.recyclerView.adapter != null) {
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

}
