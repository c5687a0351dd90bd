/*
 * Hosts the tools screen. onCreate wires each tool card or button to a click listener from
 * app.ui.listeners, passing this activity and an integer code, and shows or hides two native ad
 * views according to AdsConfigHolder flags. A separate document flow starts in checkPermissions,
 * which runs whenever an activity launched through resultLauncher returns. Once storage
 * permissions are granted, LoadDocumentsTask loads favorites and queries MediaStore for PDF files
 * on a background thread, then opens PdfListActivity. Permission answers arrive in
 * onRequestPermissionsResult, where request 112 resumes the loading path, and onActivityResult
 * opens a picked document in PDFViewActivity.
 */
package com.solmerel.signature.Activities

import state.AppState
import app.callbacks2.DialogClickListener
import app.files.FavoriteData
import app.files.FileManager
import app.files.ModelFile
import app.ui.DismissClickListener
import app.ui.listeners.BaseClickHandler
import app.ui.listeners.PdfImageToolClickListener
import app.ui.listeners.SelectPdfClickListener
import app.ui.listeners.ToolsItemClickListener
import app.ui.listeners.ToolsMenuClickListener
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import adsconfig.AdsConfigHolder
import com.solmerel.signature.R
import com.solmerel.signature.Utils.MyApplication
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity
import com.i2hammad.admanagekit.admob.NativeBannerMedium
import com.i2hammad.admanagekit.admob.NativeLarge
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * The annotation suppresses the lint check about touch handling that skips performClick, and it
 * applies to the whole class.
 */
@SuppressLint("ClickableViewAccessibility")
class ToolsActivity : BaseClickHandler() {

    companion object{
        @JvmField
        val ZERO_VALUE = 0
        const val DEFAULT_CODE = 0
    }
    lateinit var highlight_pdf: CardView
    lateinit var pdfListIntent: Intent
    lateinit var stampMaker: CardView
    lateinit var documentView: CardView
    /**
     * Request code that onActivityResult checks before treating a result as a picked document.
     */
    private val PICKDOCUMENTREQUEST = 85762
    /**
     * Request code for the branch of onRequestPermissionsResult that shows the settings dialog or
     * the denial toast; checkPermissions asks with 112 instead.
     */
    private val REQUEST_CODE = 1
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * The storage permissions that checkPermissions tests one by one.
     */
    val permissionList = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    );
    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. Whatever the result code or data,
     * the callback re-runs checkPermissions.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { strResult -> checkPermissions() }

    // Requests the storage permissions still missing, otherwise loads the documents right away
    private fun checkPermissions() {
        // Collects only the permissions not yet granted, so the system prompt lists just those.
        val arrayList = ArrayList<String>()
        val permissionArray = permissionList
        val count = permissionArray.size
        for (index in 0..count - 1) {
            val permission = permissionArray[index]
            // A result other than PERMISSION_GRANTED counts as missing.
            if (ContextCompat.checkSelfPermission(
                    this@ToolsActivity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                arrayList.add(permission)
            }
        }

        // Request code 112 routes the user's answer to the loading branch of
        // onRequestPermissionsResult.
        if (arrayList.size > 0) {
            ActivityCompat.requestPermissions(
                this@ToolsActivity,
                arrayList.toTypedArray(),
                112
            )
        } else {
            // With every permission granted, the task runs on a background thread while this
            // activity finishes at once. The task's onPostExecute later starts PdfListActivity.
            this@ToolsActivity.LoadDocumentsTask().execute()
            finish()
        }
    }


    /**
     * Lint warns that getColumnIndex may return -1, and the annotation silences that warning for
     * the cursor reads below.
     */
    @SuppressLint("Range")
    fun loadPdfFiles() {
        // Builds one selection clause per extension, joined by OR, each with its own ? placeholder
        // so pdfExtensions can double as the selection args. SQLite substr is 1-based, so a start
        // of LENGTH-(n-1) takes the last n characters. For "/sdcard/a.pdf" (13 chars) and ".PDF"
        // (n=4), reading starts at position 10 and gives ".pdf", which is uppercased to ".PDF" and
        // so matches regardless of case.
        var selectionPdfs = ""
        for (i in pdfExtensions.indices) {
            if (i == 0) {
                selectionPdfs = "UPPER(substr(_data,LENGTH(_data) - " + (pdfExtensions[i].length - 1) + ",LENGTH(_data))) = ?"
            } else {
                selectionPdfs += " OR UPPER(substr(_data,LENGTH(_data) - " + (pdfExtensions[i].length - 1) + ",LENGTH(_data))) = ?"
            }
        }
        // Queries external file rows whose path ends in a listed extension, newest first by
        // date_added.
        val cursor = contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.SIZE
            ),
            selectionPdfs, pdfExtensions, "date_added DESC"
        )
        // The finally block closes the cursor on every exit path, including an exception thrown
        // while reading rows.
        if (cursor != null) try {
        if (cursor.count >= 1) {
            // Column indices are resolved once before the loop rather than per row. Slot
            // ZERO_VALUE holds _id and slot 5 holds title, while the size index is kept apart in
            // _size.
            val array = IntArray(6)
            array[ZERO_VALUE] = cursor.getColumnIndex("_id")
            array[1] = cursor.getColumnIndex("_data")
            array[2] = cursor.getColumnIndex("date_added")
            array[3] = cursor.getColumnIndex("media_type")
            array[4] = cursor.getColumnIndex("mime_type")
            val _size = cursor.getColumnIndex("_size")
            array[5] = cursor.getColumnIndex("title")
            while (cursor.moveToNext()) {
                val model_file = ModelFile()
                val _id = cursor.getInt(array[ZERO_VALUE])
                val title = cursor.getString(array[5])
                val mimeType = cursor.getString(array[4])
                val _data = cursor.getString(array[1])
                val file_name = File(cursor.getString(array[1])).name
                val _size2 = cursor.getLong(_size)
                val date_added = cursor.getLong(array[2])
                // Rows whose file is gone or empty are skipped. Their path is passed to
                // MediaScannerConnection so the media store can refresh its entry.
                if (File(_data).exists() && _size2 > 0) {
                    model_file.id = _id
                    model_file.title = title
                    model_file.displayName = file_name
                    model_file.path = _data
                    model_file.extension = mimeType
                    model_file.size = _size2
                    model_file.dateAdded = date_added
                    // A path found in the loaded favorites marks the file and is then removed from
                    // that set, so a later row with the same path is not marked again.
                    model_file.showMenu = scanState?.favoritePaths?.contains(_data)!!
                    if (model_file.showMenu) {
                        scanState?.favoritePaths?.remove(_data)
                    }
                    // Results go into the shared Dashboard_Activity.sdCardDocs list, not into this
                    // activity's documents list.
                    Dashboard_Activity.sdCardDocs.add(model_file)
                    Log.e(logTag, "GetSdCardDoc: " + file_name)
                }
                else {
                    MediaScannerConnection.scanFile(
                        this, arrayOf(File(_data).toString()), null, null
                    )
                }
            }
            cursor.close()
        }
        } finally {
            cursor.close()
        }
    }

    /**
     * The log tag is taken from Dashboard_Activity's class name, so this screen's entries appear
     * under that tag.
     */
    private val logTag = Dashboard_Activity::class.java.name
    /**
     * Each entry serves both as a suffix length in the selection and as a selection arg. Entries
     * must be uppercase because the column value is uppercased before the comparison.
     */
    private val pdfExtensions = arrayOf(
        ".PDF"
    )
    /**
     * Favorites that LoadDocumentsTask loads before calling loadPdfFiles, which reads them. The
     * field stays null until then.
     */
    var scanState: FavoriteData? = null
    /**
     * Handed to FileManager.files in onPostExecute.
     */
    private val documents = ArrayList<ModelFile>()

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold, so a cancelled result or a result without data is
        // ignored.
        if (requestCode == PICKDOCUMENTREQUEST && resultCode == RESULT_OK && data != null) {
            AppState.isSavedValue
            // The extra named DOCUMENT_UUID is treated as a file system path and turned into a
            // file Uri.
            val documentPath = data.getStringExtra("DOCUMENT_UUID")
            if (documentPath != null) {
                try {
                    // Clears the shared opening flag before launching the viewer.
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing PDFViewActivity in the task and
                    // drops the activities above it. Any exception from building or starting the
                    // intent is swallowed, so a failed open leaves the user on this screen.
                    AppState.isOpening = false
                    val intent = Intent(this, PDFViewActivity::class.java)
                    intent.putExtra("external_document_request_uri", Uri.fromFile(File(documentPath)))
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools)

        highlight_pdf = findViewById(R.id.highlight_editor)

        // ic_back gets a listener here and again further down. A view holds only one click
        // listener, so the later one with code 18 is the one that takes effect.
        findViewById<ImageView>(R.id.ic_back)
            .setOnClickListener(ToolsMenuClickListener(this, 16))
        findViewById<CardView>(R.id.mergePDF)
            .setOnClickListener(ToolsMenuClickListener(this, 2))

        pdfListIntent = Intent(this, PdfListActivity::class.java)

        findViewById<CardView>(R.id.pdf_viewer)
            .setOnClickListener(ToolsMenuClickListener(this, 5))

        stampMaker = findViewById(R.id.stamp_maker)
        documentView = findViewById(R.id.document_vie)

        findViewById<ImageView>(R.id.ic_test)
            .setOnClickListener(ToolsMenuClickListener(this, 10))

        val nativeLarge = findViewById<NativeLarge>(R.id.native_ad)

        val nativeBanner = findViewById<NativeBannerMedium>(R.id.native_ad_banner)

        // For each ad view, a null flag and a true flag both lead to a(this). Only an explicit
        // false hides the nested view instead.
        when {
            AdsConfigHolder.AdsConfig2?.all_tool_small_native != null -> {
                if (AdsConfigHolder.AdsConfig2?.all_tool_small_native!!) {
                    (nativeBanner).a(this)
                } else {
                    ((nativeBanner).b).b.visibility = View.GONE
                }
            }
            else -> {
                (nativeBanner).a(this)
            }
        }
        when {
            AdsConfigHolder.AdsConfig2?.all_tool_large_native != null -> {
                if (AdsConfigHolder.AdsConfig2?.all_tool_large_native!!) {
                    (nativeLarge).a(this)
                } else {
                    ((nativeLarge).a).b.visibility = View.GONE
                }
            }
            else -> {
                (nativeLarge).a(this)
            }
        }

        val windowInsetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )

        // Setting this to false asks for light status bar icons, which suit a dark status bar
        // background.
        windowInsetsController.isAppearanceLightStatusBars = false

        stampMaker.setOnClickListener(
            ToolsMenuClickListener(this, 13)
        )
        // ToolsItemClickListener and ToolsMenuClickListener each receive this activity and an
        // integer. The same number appears with both classes on different views, so a code only
        // has meaning together with its listener class.
        documentView.setOnClickListener(
            ToolsItemClickListener(this, 14))

        findViewById<CardView>(R.id.lock_pro)
            .setOnClickListener(ToolsMenuClickListener(this, 14))
        findViewById<CardView>(R.id.pdf_editor)
            .setOnClickListener(ToolsItemClickListener(this, 15))
        findViewById<CardView>(R.id.bt_pdf_editor_pro)
            .setOnClickListener(ToolsMenuClickListener(this, 15))
        findViewById<CardView>(R.id.lock_pro_11)
            .setOnClickListener(ToolsItemClickListener(this, 16))
        findViewById<CardView>(R.id.freehand_sign_maker)
            .setOnClickListener(ToolsItemClickListener(this, 17))
        findViewById<CardView>(R.id.freehand_sign)
            .setOnClickListener(ToolsMenuClickListener(this, 17))
        findViewById<CardView>(R.id.highlight_editor_pro)
            .setOnClickListener(ToolsItemClickListener(this, 18))
        findViewById<ImageView>(R.id.ic_back)
            .setOnClickListener(ToolsMenuClickListener(this, 18))
        highlight_pdf.setOnClickListener(
            ToolsItemClickListener(this, 19))

        findViewById<CardView>(R.id.eraser)
            .setOnClickListener(ToolsItemClickListener(this, 0))
        findViewById<CardView>(R.id.img_eraser)
            .setOnClickListener(ToolsMenuClickListener(this, 0))

        findViewById<LinearLayout>(R.id.background_changer)
            .setOnClickListener(ToolsItemClickListener(this, 1))
        findViewById<LinearLayout>(R.id.mid_bg_changer)
            .setOnClickListener(ToolsMenuClickListener(this, 1))

        findViewById<CardView>(R.id.imgToPdf)
            .setOnClickListener(ToolsItemClickListener(this, 2))
        findViewById<CardView>(R.id.image_resizer)
            .setOnClickListener(ToolsItemClickListener(this, 3))

        // The application's activityTracker is shared by the SelectPdfClickListener and
        // PdfImageToolClickListener instances below.
        val adManager = MyApplication.sharedInstance.activityTracker

        findViewById<CardView>(R.id.image_resizer_pro)
            .setOnClickListener(ToolsMenuClickListener(this, 3))
        findViewById<CardView>(R.id.ic_extract_files)
            .setOnClickListener(SelectPdfClickListener(adManager, this, 0))
        findViewById<CardView>(R.id.bt_pdf_extract)
            .setOnClickListener(PdfImageToolClickListener(adManager, this, 0))
        findViewById<CardView>(R.id.bt_img_extract)
            .setOnClickListener(PdfImageToolClickListener(adManager, this, 1))
        findViewById<CardView>(R.id.ic_passwod_file)
            .setOnClickListener(ToolsItemClickListener(this, 4))
        findViewById<CardView>(R.id.remove_pdf_password)
            .setOnClickListener(ToolsMenuClickListener(this, 4))
        findViewById<CardView>(R.id.resign_pdf)
            .setOnClickListener(SelectPdfClickListener(adManager, this, 1))
        findViewById<CardView>(R.id.bt_pdf_to_img)
            .setOnClickListener(PdfImageToolClickListener(adManager, this, 2))

        findViewById<CardView>(R.id.pdf_to_text)
            .setOnClickListener(ToolsItemClickListener(this, 5))
        findViewById<CardView>(R.id.lock_pdf)
            .setOnClickListener(ToolsItemClickListener(this, 6))
        findViewById<CardView>(R.id.lock_pdf_1)
            .setOnClickListener(ToolsMenuClickListener(this, 6))
        findViewById<CardView>(R.id.merge_process_)
            .setOnClickListener(ToolsItemClickListener(this, 7))
        findViewById<CardView>(R.id.ic_saveas)
            .setOnClickListener(ToolsItemClickListener(this, 8))
        findViewById<CardView>(R.id.convert_pdf_lock)
            .setOnClickListener(ToolsMenuClickListener(this, 7))
        findViewById<CardView>(R.id.web_to_pdf)
            .setOnClickListener(ToolsItemClickListener(this, 9))
        findViewById<CardView>(R.id.resign_pdf_file)
            .setOnClickListener(ToolsMenuClickListener(this, 8))
        findViewById<CardView>(R.id.doc_to_pdf)
            .setOnClickListener(ToolsItemClickListener(this, 10))
        findViewById<CardView>(R.id.resign_pdf_new)
            .setOnClickListener(ToolsMenuClickListener(this, 9))
        findViewById<CardView>(R.id.ic_merge_pdf)
            .setOnClickListener(ToolsItemClickListener(this, 11))
        findViewById<CardView>(R.id.bt_rotate_pdf)
            .setOnClickListener(ToolsItemClickListener(this, 12))
        findViewById<CardView>(R.id.compress_pdfs)
            .setOnClickListener(ToolsMenuClickListener(this, 11))
        findViewById<CardView>(R.id.web_to_pdf_pro)
            .setOnClickListener(ToolsMenuClickListener(this, 12))
        findViewById<CardView>(R.id.bt_delete)
            .setOnClickListener(ToolsItemClickListener(this, 13))
    }

    /**
     * Runs the favorites load and the MediaStore query off the main thread, then opens the PDF
     * list on the main thread. As an inner class it holds a reference to this activity, which it
     * uses for the query, the log tag and starting PdfListActivity.
     */
    inner class LoadDocumentsTask :
        AsyncTask<String, Void, String>() {
        protected override fun onPreExecute() {
            super.onPreExecute()
            Log.e(logTag, "onPreExecute:  loading")
        }

        /**
         * Favorites must be loaded first because loadPdfFiles reads scanState while building each
         * ModelFile. Exceptions from the query are logged and swallowed, so onPostExecute still
         * runs and the list screen opens with whatever was collected. The return value is always
         * null.
         */
        protected override fun doInBackground(vararg params: String) : String? {
            val fileManager: FileManager = FileManager.getInstance()
            scanState = fileManager.loadFavorites(this@ToolsActivity)
            try {
                loadPdfFiles()
            }
            catch (e: Exception) {
                Log.e(logTag, "doInBackground: exception" + e.message)
            }
            return null
        }

        protected override fun onPostExecute(string: String?) {
            super.onPostExecute(string)
            Log.e(logTag, "post : " + documents.size)
            // Publishes the list through the static FileManager.files before PdfListActivity
            // starts, so the list is in place when that screen opens.
            FileManager.files = documents
            val intent = Intent(this@ToolsActivity, PdfListActivity::class.java)
            startActivity(intent)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Requests made with REQUEST_CODE are handled here and return early. Request 112 from
        // checkPermissions falls through to the block below.
        if (requestCode == REQUEST_CODE) {
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                // A false rationale answer for both permissions usually means the user chose not
                // to be asked again. In that case a non-cancelable dialog points the user to
                // granting access by hand, and its OK and Cancel buttons go to DialogClickListener
                // and DismissClickListener with their codes. Otherwise a long toast reports the
                // denial.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    val alertDialog = AlertDialog.Builder(this)
                    alertDialog.setTitle(getString(R.string.permission_title))
                    alertDialog.setMessage(
                        getString(R.string.permission_manually) + getString(R.string.component_app_name) + getString(
                            R.string.permission_allow_media_access
                        )
                    )
                        .setCancelable(false)
                        .setPositiveButton(
                            getString(R.string.all_ok),
                            DialogClickListener(this, 4)
                        )
                        .setNegativeButton(
                            getString(R.string.all_cancel),
                            DismissClickListener(6)
                        )
                    val dialog = alertDialog.create()
                    dialog.show()
                } else {
                    Toast.makeText(
                        this, getString(R.string.permissions_denied),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            return
        }
        // Only the first result is checked, which belongs to the first permission in the request
        // that checkPermissions made. On a grant the task starts and this activity finishes, as in
        // checkPermissions.
        if (grantResults.size != 0 && requestCode == 112) {
            if (requestCode == 112 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LoadDocumentsTask().execute()
                finish()
            }
        }
    }
}
