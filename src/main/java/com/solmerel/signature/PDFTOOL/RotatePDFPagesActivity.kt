/*
 * Loads a PDF chosen through an intent extra or the system file picker, counts its pages
 * (prompting for a password when the reader rejects it), and on save writes a copy whose chosen
 * pages have their /Rotate entry increased by rotateAngle. Control runs from onCreate to
 * setupScreen, which launches loadPageCount on the main thread; loadPageCount may suspend in
 * askPassword until the dialog answers. The save menu item runs rotatePages on an IO coroutine,
 * which reads state the activity holds: inputUri, the password that loadPageCount stored,
 * outputDir, selectedPagesOnly, pgNoList, rotateAngle and cancelled. setupScreen must run before
 * rotatePages, because it sets outputDir.
 */
package com.solmerel.signature.PDFTOOL

import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.solmerel.signature.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.appbar.MaterialToolbar
import com.i2hammad.admanagekit.admob.BannerAdView
import ads.AdManager
import app.HostActivity
import app.ui.binding.RotatePdfPagesBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import com.lowagie.text.exceptions.BadPasswordException
import app.files.FileUtils
import androidx.core.content.ContextCompat
import app.listeners2.Logger2
import app.pages.OptionClickListener
import app.pages.RotateClickListener
import app.pages.RotatePageViewModel
import app.pages.StampSelectListener
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfNumber
import com.lowagie.text.pdf.PdfReader
import androidx.activity.result.ActivityResultLauncher
import com.lowagie.text.pdf.PdfStamper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RotatePDFPagesActivity : HostActivity() {

    private lateinit var binding: RotatePdfPagesBinding
    lateinit var imageView: ImageView
    /**
     * When the picker returns null, as when the user backs out, no URI is stored and setupScreen
     * does not run.
     */
    private val filePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                inputUri = uri
                setupScreen()
            }
        }
    lateinit var rotatePageViewModel: RotatePageViewModel

    var toolbar: MaterialToolbar? = null
    lateinit var rotateright: LinearLayout
    lateinit var rotateleft: LinearLayout
    private var radioGroup: RadioGroup? = null
    private lateinit var radioButtonFirst: RadioButton
    private lateinit var radioButtonSecond: RadioButton
    lateinit var pageRangeInput: EditText
    private var progressDialog: ProgressDialog? = null
    private var rootLayout: RelativeLayout? = null

    var documentPath: String? = null
        private set
    @JvmField var inputUri: Uri? = null
    var previewBitmap: Bitmap? = null
        private set
    /**
     * Set only after PdfReader opens the file successfully in loadPageCount, so rotatePages
     * reopens the file with the password that worked.
     */
    private var password: String? = null
    /**
     * Folder under the app's external files directory; rotatePages writes "Rot_<name>.pdf" into
     * it.
     */
    private var outputDir: File? = null
    /**
     * rotatePages checks this before its page loop and after each page; stopping early still
     * writes the file with the pages rotated so far.
     */
    var cancelled = false

    /**
     * When true, rotatePages rotates only the page numbers in pgNoList; otherwise it rotates every
     * page.
     */
    var selectedPagesOnly = false
    /**
     * Each entry is parsed with toInt in rotatePages; a non-numeric entry throws there, and that
     * call shows the failure toast and returns null.
     */
    lateinit var pgNoList: Array<String>


    /**
     * Added to each page's existing rotation modulo 360, e.g. 270 + 90 gives 360 % 360 = 0.
     */
    var rotateAngle = 90
    /**
     * Receives the first requested page number greater than the document's page count when
     * rotatePages returns "notfound".
     */
    var notFoundPage = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RotatePdfPagesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<BannerAdView>(R.id.adView).a(this)
        toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        rotateright = findViewById(R.id.rotateRightLayout)
        rotateleft = findViewById(R.id.rotateLeftLayout)
        rotatePageViewModel = ViewModelProvider(this)[RotatePageViewModel::class.java]
        rootLayout = binding.root
        radioGroup = findViewById(R.id.radioGroup)
        radioButtonFirst = findViewById(R.id.radioButton1)
        radioButtonSecond = findViewById(R.id.radioButton2)
        pageRangeInput = binding.root.findViewById(R.id.pageRangeInput)
        AdManager.getInstance().showBanner(this@RotatePDFPagesActivity, "ca-app-pub-0000000000000000/0000000000")
        rotateright.setOnClickListener(RotateClickListener(this, 0))
        binding.btnDone.setOnClickListener(StampSelectListener(this, 0))
        radioGroup!!.setOnCheckedChangeListener(OptionClickListener(this))
        rotateleft.setOnClickListener(StampSelectListener(this, 1))
        val contentView = findViewById<View>(android.R.id.content)
        contentView.systemUiVisibility =
            contentView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A file path in "path_image" takes precedence over a URI string in "path_image1"; the
        // picker opens only when neither extra is present.
        val imagePath = intent.getStringExtra("path_image")
        val imagePath1 = intent.getStringExtra("path_image1")
        imageView = binding.root.findViewById(R.id.pdfImageView)
        if (imagePath != null) {
            if (imagePath.isNotEmpty()) {
                Uri.fromFile(File(imagePath))?.let {
                    inputUri = it
                    setupScreen()
                }
            }
        } else if (imagePath1 != null) {
            if (imagePath1.isNotEmpty()) {
                Uri.parse(imagePath1)?.let {
                    inputUri = it
                    setupScreen()
                }
            }
        } else {
            filePickerLauncher.launch(getString(R.string.msg_select_file))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save) {
            return super.onOptionsItemSelected(item)
        }
        // PDF reading and writing block, so they run on an IO coroutine; rotatePages itself
        // switches to the main thread for snackbars and toasts.
        CoroutineScope(Dispatchers.IO).launch { rotatePages(this@RotatePDFPagesActivity) }
        return true
    }

    /**
     * Returns the page count, or -1 after logging and showing a toast. Only "content" and "file"
     * URIs open a stream; any other scheme yields a null stream and -1. On BadPasswordException it
     * asks for a password and calls itself with that password, repeating until a password works or
     * the dialog returns null. It calls askPassword and Toast, so it must run on the main thread,
     * as it does when setupScreen launches it.
     */
    private suspend fun loadPageCount(fileUri: Uri?, password: String?): Int {
        if (fileUri == null) {
            Log.e("PDFError", "Uri is null")
            Toast.makeText(this@RotatePDFPagesActivity, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }
        val inputStream: InputStream?
        try {
            inputStream = when (fileUri.scheme) {
                "content" -> contentResolver.openInputStream(fileUri)
                "file" -> FileInputStream(File(fileUri.path))
                else -> null
            }
        } catch (e: Exception) {
            Logger2.logError("Error opening InputStream: ", e.localizedMessage, "PDFError")
            Toast.makeText(this@RotatePDFPagesActivity, "Error opening file", Toast.LENGTH_SHORT).show()
            return -1
        }
        if (inputStream != null) {
            inputStream.use { stream ->
                return try {
                    val reader = if (password != null) {
                        PdfReader(stream, password.toByteArray())
                    } else {
                        PdfReader(stream, null)
                    }
                    val pageCount = reader.numberOfPages
                    reader.close()
                    this@RotatePDFPagesActivity.password = password
                    pageCount
                } catch (e: BadPasswordException) {
                    Log.e("PDFError", "Bad Password: " + e.localizedMessage)
                    // The retry opens a fresh stream in the recursive call, because the current
                    // one is closed when this use block ends.
                    askPassword()?.let { loadPageCount(fileUri, it) } ?: -1
                } catch (e: Exception) {
                    Log.e("PDFError", "Failed to load PDF: " + e.localizedMessage)
                    Toast.makeText(this@RotatePDFPagesActivity, "Failed to load PDF", Toast.LENGTH_SHORT).show()
                    -1
                }
            }
        } else {
            Log.e("PDFError", "InputStream is null")
            Toast.makeText(this@RotatePDFPagesActivity, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }
    }

    /**
     * Shows the dialog and suspends until OK, Cancel or a back-press cancel sends a value. OK
     * sends the field text even when it is empty; Cancel and a cancelled dialog send null.
     */
    private suspend fun askPassword(): String? {
        // Rendezvous channel: receive() suspends until one of the dialog callbacks sends a value
        val passwordChannel = Channel<String?>()
        val passwordInput = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val builder = AlertDialog.Builder(this).apply {
            setTitle("PDF Password")
            setMessage("Please enter the password for this PDF:")
            setView(passwordInput)
            setPositiveButton("OK") { _, _ ->
                passwordChannel.trySend(passwordInput.text.toString())
            }
            setNegativeButton("Cancel") { _, _ ->
                passwordChannel.trySend(null)
            }
            setOnCancelListener {
                passwordChannel.trySend(null)
            }
        }
        builder.show()
        return passwordChannel.receive()
    }

    /**
     * Called once per selected document. It derives documentPath and outputDir from the current
     * inputUri, points the toolbar's back button at RotateClickListener, starts the page count and
     * listens for results from rotatePageViewModel.
     */
    fun setupScreen() {
        documentPath = FileUtils.getFileName(this, inputUri)
        outputDir = getExternalFilesDir("PdfTools")
        theme.obtainStyledAttributes(intArrayOf(R.attr.toolbar_back_color)).apply {
            getColor(0, 0)
            recycle()
        }
        toolbar!!.setNavigationIcon(R.drawable.ic_back)
        toolbar!!.setNavigationOnClickListener(RotateClickListener(this, 1))
        val file = outputDir
        if (file != null && !file.exists()) {
            file.mkdir()
        }
        CoroutineScope(Dispatchers.Main).launch {
            loadPageCount(inputUri, null)
        }
        rotatePageViewModel.liveData.observe(this) { result ->
            if (result != "notfound") {
                if (result == "Successful") {
                    showSnackbar("Rotated PDF Generated Successfully")
                    Toast.makeText(this@RotatePDFPagesActivity, "Successful", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Returns "Successful" after the rotated copy is written. It returns "notfound" when a
     * requested page exceeds the page count, and null when any step throws.
     */
    internal suspend fun rotatePages(activity: RotatePDFPagesActivity): String? {
        var reader: PdfReader? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val input = activity.inputUri
            // Extract file name from the input URI
            var fileName = FileUtils.getFileName(activity, input)
            // If fileName is null or empty, fall back to the document's display name
            if (fileName.isNullOrEmpty()) {
                // Fallback name drops the extension, e.g. a document named "scan.pdf" gives "scan"
                // and an output of "Rot_scan.pdf".
                fileName = DocumentFile.fromSingleUri(activity, input!!)?.name?.substringBeforeLast('.') ?: "document"
            }

            // Define output file
            val output = File(activity.outputDir, "Rot_" + fileName + ".pdf")
            // Deleted first so that the new file replaces an earlier result with the same name.
            if (output.exists()) {
                output.delete()
            }

            // Open the input file using ContentResolver
            inputStream = activity.contentResolver.openInputStream(input!!)
            // An empty stored password is treated the same as none.
            if (activity.password.isNullOrEmpty()) {
                reader = PdfReader(inputStream, null)
            } else {
                reader = PdfReader(inputStream, activity.password!!.toByteArray())
            }
            val totalPages = reader.numberOfPages

            withContext(Dispatchers.Main) {
            }

            val pagesToList: List<Int> = if (activity.selectedPagesOnly) {
                activity.pgNoList.map { it.toInt() }
            } else {
                (1..totalPages).toList()
            }

            // Validation runs before any page is changed or any file is written. For example, with
            // 5 pages and pgNoList ["2","7"], notFoundPage becomes 7 and no output is produced.
            // The finally block still closes the reader and the stream.
            pagesToList.firstOrNull { it > totalPages }?.let { activity.notFoundPage = it; return "notfound" }
            if (totalPages >= 1 && !activity.cancelled) {
                var pageNumber = 1
                while (true) {
                    val pageLabel = pageNumber.toString()
                    // Shows the page number on the main thread as each page is visited.
                    withContext(Dispatchers.Main) {
                        activity.showSnackbar(pageLabel)
                    }
                    if (pageNumber !in pagesToList) {
                        if (pageNumber > totalPages) {
                            activity.notFoundPage = pageNumber
                            return "notfound"
                        }
                    } else {
                        val page = reader.getPageN(pageNumber)
                        // A page with no /Rotate entry counts as 0, so with rotateAngle 90 it
                        // becomes 90, and a page already at 90 becomes 180.
                        val currentRotation = (page.get(PdfName.ROTATE) as PdfNumber?)?.intValue() ?: 0
                        page.put(PdfName.ROTATE, PdfNumber((currentRotation + activity.rotateAngle) % 360))
                    }
                    // Stops after the last page, or as soon as cancelled is set.
                    if (pageNumber == totalPages || activity.cancelled) {
                        break
                    }
                    pageNumber++
                }
            }
            // PdfStamper writes the reader's page dictionaries, including the changed /Rotate
            // values, to the output when it is closed.
            outputStream = FileOutputStream(output)
            val writer = PdfStamper(reader, outputStream)
            writer.close()
            reader.close()
            return "Successful"

        } catch (e: Exception) {
            // Any failure, including an unreadable file, a wrong password or a bad page entry,
            // shows a toast on the main thread and yields null.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                Toast.makeText(activity, "Failed to rotate PDF", Toast.LENGTH_SHORT).show()
            }
            return null
        } finally {
            // Runs on every return path; each close is wrapped so that a failure in one still lets
            // the others close.
            try { reader?.close() } catch (e: Exception) { }
            try { inputStream?.close() } catch (e: Exception) { }
            try { outputStream?.close() } catch (e: Exception) { }
        }
    }

    /**
     * Requires rootLayout, which onCreate sets. The "VIEW FILES" action is handled by
     * StampSelectListener with code 3.
     */
    fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(rootLayout!!, message, Snackbar.LENGTH_LONG)
        snackbar.setAction("VIEW FILES", StampSelectListener(this, 3))
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(Color.DKGRAY)
        snackbarView.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
        snackbarView.findViewById<Button>(R.id.snackbar_action).setTextColor(ContextCompat.getColor(this@RotatePDFPagesActivity, R.color.black))
        snackbar.show()
    }

    companion object {
        const val NO_PAGE = 0
    }
}
