/*
 * Uploads an office document to a remote service and, once a file has been downloaded back, opens
 * it as a PDF. A document URI comes either from the "doc_path" intent extra or from the system
 * picker. openDocument reads its bytes, settles a MIME type and file name, and queues a Volley
 * upload request that carries a bearer token. DownloadTask streams a file from urlString into the
 * private "docs" folder under a temp name and renames it when the copy is complete. It then sets
 * fileReady and downloadedFilePath and queues a SignDoc2PdfDeleteRequest. onResume reads those two
 * fields, copies the file into external app storage under a name that does not collide, and starts
 * PDFViewActivity.
 */
package com.solmerel.signature.doc2pdf

import ads.AdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.HostActivity
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import app.callbacks.MultiCallback
import app.click.CallbackDispatcher
import app.conversion.Doc2PdfUploadRequest
import app.conversion.UiUpdateTask
import app.conversion.SignDoc2PdfDeleteErrorListener
import app.conversion.SignDoc2PdfDeleteListener
import app.conversion.SignDoc2PdfDeleteRequest
import app.conversion.UploadClickListener
import app.dialogs.ActionClickListener
import app.network.RequestQueueFactory
import com.android.volley.RequestQueue
import com.android.volley.DefaultRetryPolicy
import app.ui.binding.ProgressContainerBinding
import com.solmerel.signature.FontsFromServer.models.Category.DataResponse
import com.solmerel.signature.R
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import state.AppState
import security.generateToken
import utils.FileHelper
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar

class SignDoc2PdfActivity : HostActivity() {

    /**
     * Set to true only by DownloadTask.onPostExecute after a successful download, and reset to
     * false each time openDocument starts a new upload; onResume acts only while it is true.
     */
    var fileReady = false

    /**
     * Absolute path of the renamed file in the "docs" folder, written together with fileReady and
     * read by onResume.
     */
    var downloadedFilePath = ""


    companion object{
        const val DEFAULT_FLAG = 0
    }
    @JvmField
    val logTag = SignDoc2PdfActivity::class.simpleName
    /**
     * Inflated in onCreate; DownloadTask also writes to its progress indicator and value view, so
     * onCreate must have run before any task starts.
     */
    lateinit var binding: ProgressContainerBinding

    /**
     * Filled from the "doc_path" extra in onCreate, and reassigned by openDocument to whichever
     * URI is being uploaded.
     */
    @JvmField var documentUri: Uri? = null

    @SuppressLint("Range")
    fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            val cursor = contentResolver.query(uri, null, null, null, null)
            // use closes the cursor even if reading the column throws.
            cursor.use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        if (result == null) {
            result = uri.path
            val cut = result!!.lastIndexOf('/')
            if (cut != -1) {
                result = result!!.substring(cut + 1)
            }
        }
        return result
    }

    fun openFilePicker() { // this function to open a file manager of the system
        try {
            val openIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            openIntent.addCategory(Intent.CATEGORY_OPENABLE)
            openIntent.type = "*/*"
            openIntent.putExtra(Intent.EXTRA_MIME_TYPES,mimeTypes)
            // The result comes back in onActivityResult, matched by pickFileRequestCode.
            startActivityForResult(openIntent, pickFileRequestCode)
        } catch (e: Exception) {
            Toast.makeText(this@SignDoc2PdfActivity, "No application not found to handle. Install File Explorer", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used both to launch the picker and to recognise its answer in onActivityResult.
     */
    private val pickFileRequestCode = 3485204
    private val mimeTypes = arrayOf(
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
        "application/msword", // .doc
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
        "application/vnd.ms-excel", // .xls
        "application/vnd.ms-powerpoint", // .ppt
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
        "application/vnd.ms-powerpoint.presentation.macroEnabled.12", // .pptm
        "application/rtf"
    )

    @JvmField var dataResponse: DataResponse? = null

    @SuppressLint("Recycle")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleView.visibility = View.GONE

        // A light status bar draws dark icons, which keeps them visible on the white status bar
        // colour set next.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getColor(R.color.white)

        // Skips loading when an ad is already loaded.
        if (!AdManager.getInstance().isAdLoaded()) {
            AdManager.getInstance().loadAd(this, "ca-app-pub-0000000000000000/0000000000")
        }

        AppState.tag
        // Android 13 and newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (intent != null) {
                documentUri = intent.getParcelableExtra("doc_path", Uri::class.java)
                if (documentUri != null) {
                    try {
                        // openDocument can throw, for example from the non-null assertion on
                        // DocumentFile, so any exception is turned into the error view.
                        openDocument(documentUri!!)
                    } catch (e: Exception) {
                        showFileError()
                    }
                }

            }
        } else {
            if (intent != null) {
                documentUri = intent.getParcelableExtra<Uri>("doc_path")
                if (documentUri != null) {
                    try {
                        openDocument(documentUri!!)
                    } catch (e: Exception) {
                        showFileError()
                    }
                }

            }
        }
        AppState.tag

        // Opens the picker only when no URI arrived with the intent.
        if (documentUri == null) {
            openFilePicker()
        }


        // This runs after any openDocument call above, so this listener replaces the one that
        // openDocument or showFileError installed.
        binding.rootLayout.setOnClickListener(UploadClickListener(this, 1))


    }

    /**
     * Switches the panel into an error state and gives the root layout an ActionClickListener in
     * place of the upload listener.
     */
    fun showFileError() {
        binding.valueView.text = "File not found. Try an other file."
        binding.subtitleView.text = "An error occurred"
        binding.rootLayout.visibility = View.VISIBLE
        binding.rootLayout.setOnClickListener(ActionClickListener(1, this))
    }

    @Throws(IOException::class)
    fun openDocument(uri: Uri) {
        // Throws if the URI cannot be wrapped, and callers catch this. A missing file
        // shows the error view instead.
        val item = DocumentFile.fromSingleUri(this,uri)!!

        if (!item.exists()) {

            showFileError()

            return
        }
        binding.rootLayout.setOnClickListener(UploadClickListener(this, 0))
        fileReady = false
        binding.rootLayout.visibility = View.GONE
        binding.valueView.text = getString(R.string.please_wait)
        binding.subtitleView.text = getString(R.string.uploading_file)
        binding.progressIndicator.progress = 2
        binding.valueView.setText(getString(R.string.uploading_document))
        // After two seconds on the main thread, calls onAdShown on a UiUpdateTask built with this
        // activity and 1.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                UiUpdateTask(
                    this@SignDoc2PdfActivity,
                    1
                ).onAdShown()
            }, 2000
        )

        this.documentUri = uri

        getFileName(uri)
        var filename: String? = uri.run {
            getFileName(uri)
        }
        // The whole document is read into memory. A missing file shows the error view and returns.
        // An OutOfMemoryError also shows the error view but yields null, which leads to the
        // unsupported-file toast further down.
        val file: ByteArray? = try {
            var inputStream: InputStream? = null
            inputStream = contentResolver.openInputStream(uri!!)

            val bArray: ByteArray? = inputStream?.use { it -> it.readBytes() }
            inputStream?.close()
            bArray

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            showFileError()
            return
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
            showFileError()
            null
        }
        var mimeType: String? = null
        // The extension tests have no leading dot, so a name such as "mydoc" also counts as Word.
        // "doc" is tested before "docx", which is safe because "a.docx" does not end with "doc".
        if (filename!!.endsWith("doc")) {
            mimeType = "application/msword"
        } else if (filename!!.endsWith("docx")) {
            mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        } else if (filename!!.endsWith("xlsx")) {
            mimeType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        } else if (filename!!.endsWith("xls")) {
            mimeType = "application/vnd.ms-excel"
        } else {
            // For other extensions the content resolver's type is used, and the DocumentFile type
            // only when the resolver has none.
            mimeType = if (uri.run { getContentResolver().getType(uri!!) == null }) {
                item.type.toString()
            } else {
                var type = getContentResolver().getType(uri)
                type.toString()
            }
        }

        // Each of these blocks appends the extension that matches the chosen MIME type when the
        // name lacks it. For example, "report" with type application/msword becomes "report.doc".
        if (mimeType == "application/msword") {
            if (!filename.endsWith("doc")) {
                filename = filename + ".doc"
            }
        }
        if (mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document") {
            if (filename != null && filename.endsWith("docx")) {
            } else {
                filename = filename + ".docx"
            }
        }
        if (mimeType == "application/vnd.ms-excel") {
            if (filename != null && filename.endsWith("xls")) {

            } else {
                filename = filename + ".xls"
            }
        }
        if (mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") {
            if (filename != null && filename.endsWith("xlsx")) {
            } else {
                filename = filename + ".xlsx"
            }
        }
        if (mimeType == "application/vnd.ms-powerpoint") {
            if (filename != null && filename.endsWith("ppt")) {

            } else {
                filename = filename + ".ppt"
            }
        }
        if (mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation") {
            if (filename != null && filename.endsWith("pptx")) {
            } else {
                filename = filename + ".pptx"
            }
        }
        if (file != null && filename != null) {
            // The current time, formatted as day-month-year and time, is passed with signingSalt
            // and signingKey to generateToken, and the result is sent as a Bearer Authorization
            // value.
            val date = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().time)
            val token = generateToken(signingSalt, signingKey, date)
            val params: HashMap<String?, String?> = HashMap()
            params["Authorization"] = "Bearer $token"
            // Built with 7 and this activity and handed to the upload request beside a
            // CallbackDispatcher built with 4.
            val multiCallback = MultiCallback(
                7,
                this
            )
            val toolReadyCallback =
                CallbackDispatcher(4, this)
            var doc2PdfUploadRequest = Doc2PdfUploadRequest(
                params,
                filename,
                file,
                mimeType,
                multiCallback,
                toolReadyCallback
            )

            val requestQueue = RequestQueueFactory.newRequestQueue(this)
            // Gives each attempt a 30-second timeout and keeps Volley's default retry count and
            // backoff multiplier.
            doc2PdfUploadRequest.retryPolicy = DefaultRetryPolicy(timeoutMillis, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            requestQueue.add(doc2PdfUploadRequest)

        } else {
            Toast.makeText(this, getString(R.string.unsupported_file), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on every resume but does nothing until DownloadTask has set fileReady, and it is also
     * called directly by onPostExecute when the activity is already resumed.
     */
    override fun onResume() {
        super.onResume()
        if (fileReady) {
            val file = File(downloadedFilePath)
            val uri: Uri = Uri.fromFile(file)
            var outPutFile: File
            // The DocumentFile is used only for its display name. If that name is null or reading
            // it throws, "document.pdf" is used instead.
            val item = DocumentFile.fromSingleUri(this,uri)!!
            val fileDir = getExternalFilesDir("")
            val defaultName = "document.pdf"
            var name = defaultName
            try {
                if (item.name != null) {
                    name = item.name!!
                }
            } catch (e: Exception) {
            }
            if (name.isNotEmpty()) {
                val outputFileName: String = name
                // Splitting on ".pdf" and dropping trailing empty pieces turns "report.pdf" into
                // ["report"], so parts[0] is the base name.
                val parts: Array<String> =
                    outputFileName.split(".pdf").dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                var newFName = parts[0] + ".pdf"
                outPutFile = File(fileDir, newFName)
                var i = 0
                // On the first pass i is 0 and the same name is tried again, so the first suffix
                // actually used is 1. For example, if "report.pdf" exists, the result is
                // "report1.pdf", then "report2.pdf", and so on.
                while (outPutFile.exists()) {
                    newFName = if (i == 0) {
                        parts[0] + ".pdf"
                    } else {
                        parts[0] + i + ".pdf"
                    }
                    i++
                    outPutFile = File(fileDir, newFName)
                }
                val output =
                    fileDir!!.absolutePath + "/" + newFName
                val fileName: String = output // path of the new PDF File
                try {
                    val inputStream: InputStream? = contentResolver.openInputStream(uri)
                    val pdf = File(fileName)
                    // The downloaded file is copied rather than moved, so the copy in "docs" stays
                    // where it is.
                    FileHelper.copyStream(pdf, inputStream) // this function copy the full content of an Uri to actual file
                    val newUri: Uri = Uri.fromFile(pdf)
                    val intent = Intent(this, PDFViewActivity::class.java)
                    // The viewer gets a file URI for the new copy, and this activity finishes
                    // whether the copy succeeds or fails.
                    AppState.isExternalLaunch = false
                    intent.putExtra("external_document_request_uri", newUri)
                    intent.putExtra("DisplayButtonsOnStart", true)
                    startActivity(intent)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    finish()
                }
            }
        }
    }

    /**
     * doInBackground returns null on success and an error message otherwise, so onPostExecute
     * treats a null argument as success. urlString and activity are lateinit and must be set
     * before execute, because onPreExecute already reads activity.
     */
    class DownloadTask() : AsyncTask<String, String, String?>() {
        private var fileName: String? = null
        lateinit var urlString: String
        lateinit var activity: SignDoc2PdfActivity
        override fun doInBackground(vararg params: String): String? {
            val url: URL
            try {
                url = URL(urlString)
                val connection = url.openConnection() as HttpURLConnection
                connection.connect()
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.responseCode +
                            " " + connection.responseMessage
                }
                val disposition = connection.getHeaderField("Content-Disposition")
                // For a header such as "attachment; filename=report.pdf", the text after the first
                // "=" gives "report.pdf". Without the header, the part of the URL after the last
                // slash is used.
                val rawName = if (disposition != null && disposition.indexOf("=") != -1) {
                    disposition.split("=").toTypedArray()[1] //getting value after '='
                } else {
                    // without a Content-Disposition header, use the last segment of the URL
                    urlString.substring(
                        urlString.lastIndexOf('/') + 1,
                        urlString.length
                    )
                }
                // keep only the last path segment so the file stays inside the docs folder
                val baseName = File(rawName).name
                // After File(...).name has reduced a value like "../../x.pdf" to "x.pdf", names
                // that are empty or only dots are rejected. The resulting IOException becomes the
                // error string returned below.
                if (baseName.isEmpty() || baseName == "." || baseName == "..") {
                    throw IOException("Invalid file name: $rawName")
                }
                fileName = baseName
                val lenghtOfFile = connection.contentLength
                // The body is read again through url.openStream() rather than from the connection
                // that was checked for HTTP_OK.
                val input: InputStream = BufferedInputStream(url.openStream(), 512)
                val directory = activity.getFileStreamPath("docs")
                if (!directory.exists()) directory.mkdirs()
                val output: OutputStream =
                    FileOutputStream(directory.getPath().toString() + "/temp_" + fileName)
                val data = ByteArray(512)
                var total: Long = 0
                var bytesRead: Int = 0
                try {
                    while (input.read(data).also { bytesRead = it } != -1) {
                        if (isCancelled) {
                            input.close()
                            return null
                        }
                        total += bytesRead.toLong()
                        // The percentage is computed only when the server reports a length. For
                        // example, 2560 of 10240 bytes gives "25"; an unknown length always
                        // reports 0.
                        val progres: String =
                            (if (lenghtOfFile > 0) (total * 100 / lenghtOfFile).toInt() else 0).toString()
                        publishProgress(progres)
                        output.write(data, 0, bytesRead)
                    }
                    output.flush()
                } finally {
                    output.close()
                    input.close()

                    connection.disconnect()
                }
                val downFile =
                    directory.absoluteFile.toString() + "/" + fileName
                val tempFile =
                    directory.absoluteFile.toString() + "/temp_" + fileName
                val file = File(downFile)
                val outputStream = File(tempFile)
                // Moves the finished temp file onto the final name that onPostExecute checks for.
                if (outputStream.exists()) {
                    outputStream.renameTo(file)
                }
            } catch (e: Exception) {
                return e.toString()
            }
            return null
        }

        /**
         * Runs on the main thread before the download, resetting the bar to 0 and changing the
         * label.
         */
        override fun onPreExecute() {
            activity.binding.progressIndicator.setProgressCompat(0, true)
            activity.binding.valueView.setText(activity.getString(R.string.downloading_document))
            super.onPreExecute()
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
            // A null value is shown as 0.
            val progres = values[0]?.toInt() ?: 0
            activity.binding.progressIndicator.setProgress(progres)
            Log.e("TAG", "onProgress: new download $progres")
        }


        override fun onPostExecute(path: String?) {
            println("path: " + path)
            activity.binding.progressIndicator.setProgress(100)
            // Once the bar is full it switches to indeterminate while the saved file is handed
            // over.
            activity.binding.progressIndicator.isIndeterminate = true //show indeterminate progress
            val destFolder =
                activity.getFileStreamPath("docs")
            var downFile =
                destFolder.absoluteFile.toString() + "/" + fileName
            val file = File(downFile)
            // Success needs both the final file on disk and a null result. A failure deletes any
            // leftover temp file instead.
            if (file.exists() && path == null) {
                activity.fileReady = true
                activity.downloadedFilePath = downFile
                // onResume is called directly only when the activity is already resumed; otherwise
                // the next real resume picks up fileReady.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) activity.onResume();
            } else {
                if(path!=null){
                    downFile =
                        destFolder.absoluteFile.toString() + "/temp_" + fileName
                    val outputFile = File(downFile)
                    if(outputFile.exists()) {
                        outputFile.delete()
                    }
                }
            }
            // The delete request is queued after both success and failure, with a token built from
            // the activity's salt and key and the current time.
            val requestQueue: RequestQueue =
                RequestQueueFactory.newRequestQueue(activity)
            val date = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Calendar.getInstance().time)
            val token = generateToken(activity.signingSalt, activity.signingKey, date)
            val fileDeleteListener =
                SignDoc2PdfDeleteListener(activity)
            val fileErrorListener =
                SignDoc2PdfDeleteErrorListener()
            val request = SignDoc2PdfDeleteRequest(
                token,
                activity,
                fileDeleteListener,
                fileErrorListener
            )
            requestQueue.add(request)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A picked URI goes through openDocument. A picker result that is not RESULT_OK finishes
        // the activity, and an OK result with no data is ignored.
        if (requestCode == pickFileRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                val selectedFileUri = data.data
                if (selectedFileUri != null) {
                    try {
                        openDocument(selectedFileUri)
                    } catch (e: Exception) {
                        showFileError()
                    }
                } else {
                    return
                }
            } else {
                return
            }

        } else if (requestCode == pickFileRequestCode) {
            finish()
        }

    }

    /**
     * Used as the per-attempt timeout of the upload request's retry policy.
     */
    private val timeoutMillis = 30000
    /**
     * signingKey and signingSalt are read by openDocument and by DownloadTask through its activity
     * reference to build request tokens.
     */
    val signingKey = "SIGNING_KEY_PLACEHOLDER"
    val signingSalt = "SIGNING_SALT_PLACEHOLDER"

    override fun onDestroy() {
        super.onDestroy()
        AppState.tag
    }

}
