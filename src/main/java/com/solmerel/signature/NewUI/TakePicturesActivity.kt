/*
 * Runs a camera screen that gathers JPEG pictures into a per-project folder keyed by projectUuid.
 * Pictures come from CameraX captures (CaptureClickListener, then SaveCapturedTask) or from picked
 * media (pickImageLauncher hands results to ImagePickCallback, and ImportUrisTask copies a list of
 * URIs). onCreate resolves or creates the uuid, wires the buttons, requests the camera permission
 * and leaves camera setup to a listener on ProcessCameraProvider. importedCount is the shared
 * running count: listCapturedFiles resets it from disk, while captures and imports raise it on
 * background threads before each save. The screen exits through setResult with extras such as
 * closeActivity, addNewImage, editMode and projectUuid.
 */
package com.solmerel.signature.NewUI

import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import app.camera.ui.DeferredAction
import com.solmerel.signature.R
import com.google.android.material.color.DynamicColors
import com.google.android.material.color.DynamicColorsOptions
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.common.DispatchRunnable
import app.conversion.ClickDispatcher
import app.pdf2.ImageUtils
import tasks.DiscardListener
import tasks.FontSearchListener
import app.pdf.tasks.ImagePickCallback
import tasks.StampPosition
import java.io.File
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TakePicturesActivity : app.HostActivity() {
    lateinit var bottomBar: RelativeLayout
    lateinit var captureButton: ImageView
    lateinit var captureImagesPath: String
    var editMode: Boolean = false
    /**
     * CaptureClickListener passes this single worker thread to takePicture, so capture callbacks
     * run here and not on the main thread.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    lateinit var galleryLayout: RelativeLayout
    var hasNewImage: Boolean = false
    lateinit var imageCount: TextView
    lateinit var importButton: LinearLayout
    /**
     * Number of project pictures. listCapturedFiles and refreshThumbnail set it from disk, and the
     * save paths raise it first and then pass it to ImageUtils as the index.
     */
    var importedCount: Int = 0
    /**
     * 16/9. onCreate compares it with portraitRatio (4/3) to choose the aspect ratio handed to
     * DeferredAction.
     */
    val landscapeRatio: Double = 1.7777777777777777
    var loadingDialog: AlertDialog? = null

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * activity is started. The multi-select picker's result goes to ImagePickCallback.
     */
    val pickImageLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { ImagePickCallback(this).onResult(it) }
    lateinit var pickImageButton: ImageView

    /**
     * Within this class it is assigned only in onCreate, and only when an existing project already
     * holds pictures. null therefore marks a project that opened empty, and refreshThumbnail and
     * showDiscardDialog branch on it.
     */
    var pictureFiles: ArrayList<File>? = null
    val portraitRatio: Double = 1.3333333333333333
    lateinit var previewContainer: RelativeLayout
    var previewOverlay: ImageView? = null
    var previewView: PreviewView? = null
    lateinit var progressBar: ProgressBar
    var projectDirPath: String? = null
    var projectUuid: String? = null
    var requestCount: Int = 0
    @JvmField
    var openGalleryOnStart: Boolean = false

    var settings: Camera? = null
    var switchButton: ImageView? = null
    lateinit var thumbnailContainer: LinearLayout
    lateinit var thumbnailPath: String
    var thumbnailView: ImageView? = null

    /**
     * Lists the project folder in the order produced by ImageUtils.sortFiles and keeps the .jpg
     * files. As a side effect it sets importedCount to their number. A missing folder gives an
     * empty list and a count of 0.
     */
    fun listCapturedFiles(): ArrayList<File> {
        val result = ArrayList<File>()
        val folder = File(ImageUtils.resolveStoragePath(this, projectUuid))
        if (folder.exists()) {
            val files = folder.listFiles()
            ImageUtils.sortFiles(files)
            // listFiles returns null when the folder cannot be read, and the !! then throws.
            for (i in files!!.indices) {
                val file = files[i]
                // The match is case-sensitive, unlike JpgFilenameFilter, so "x.JPG" is skipped
                // here.
                if (file.isFile && file.name.endsWith(".jpg")) {
                    result.add(file)
                }
            }
        }
        importedCount = result.size
        return result
    }

    /**
     * Re-reads the folder and updates the count label and visibility. It then loads the thumbnail
     * of targetFile, or of the last listed file when targetFile is null. With no target and no
     * files it returns before touching the UI.
     */
    fun refreshThumbnail(targetFile: File?) {
        val files = listCapturedFiles()
        val selected = targetFile ?: run {
            if (files.isEmpty()) return
            files[files.size - 1]
        }
        importedCount = files.size
        imageCount.text = importedCount.toString()

        // Show/hide UI based on file count
        val previousFiles = pictureFiles
        // Example: with pictureFiles holding 2 files, 3 listed files show both views, while 2
        // listed files show the thumbnail but hide the capture button. With pictureFiles null and
        // files listed, both views are shown.
        if (files.size > 0 && (previousFiles == null || files.size > previousFiles.size)) {
            thumbnailContainer.visibility = View.VISIBLE
            captureButton.visibility = View.VISIBLE
        } else if (previousFiles != null) {
            thumbnailContainer.visibility = View.VISIBLE
            captureButton.visibility = View.INVISIBLE
        } else {
            thumbnailContainer.visibility = View.INVISIBLE
            captureButton.visibility = View.INVISIBLE
        }

        if (selected != null) {
            ImageUtils.loadThumbnail(this, selected, thumbnailView)
        }
    }

    /**
     * Yes returns RESULT_OK with closeActivity. show is skipped while the activity is finishing,
     * and any exception it throws is recorded to Crashlytics.
     */
    fun showExitDialog() {
        val builder = AlertDialog.Builder(this, R.style.Theme_Light_AlertDialogTheme)
        builder.setTitle(getString(R.string.warningTitle))
        builder.setMessage(getString(R.string.leaveCameraMessage))
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            val resultIntent = Intent()
            resultIntent.putExtra("closeActivity", true)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
        try {
            if (!isFinishing) {
                builder.show()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showDiscardDialog(back: Boolean) {
        val builder = AlertDialog.Builder(this, R.style.Theme_Light_AlertDialogTheme)
        builder.setTitle(getString(R.string.discardTitle))
        // A project that opened without pictures (pictureFiles null) gets the edit wording, and
        // any other project gets the standard discard wording.
        builder.setMessage(getString(if (pictureFiles == null) R.string.discardEditMessage else R.string.discardMessage))
        builder.setCancelable(true)
        builder.setPositiveButton(getString(R.string.discardBtn), FontSearchListener(this, back))
        builder.setNegativeButton(getString(R.string.cancelBtn), DiscardListener())
        builder.show()
    }

    /**
     * Only a dialog that is showing gets dismissed and dropped, which makes importButton build a
     * new one next time. A dialog that is not showing stays referenced. Exceptions from dismiss
     * are swallowed.
     */
    fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * For an OK result carrying addNewImage, the method only sets hasNewImage, which onBackPressed
     * later reports. An OK result for 9091 may close the screen, passing projectUuid along, and an
     * OK result for 9092 is ignored. Every other case falls through to the checks below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (data!!.extras != null && data!!.extras!!.getBoolean("addNewImage")) {
                hasNewImage = true
                return
            } else if (requestCode == 9091) {
                if (data!!.extras != null && data!!.extras!!.getBoolean("closeActivity")) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("projectUuid", projectUuid)
                    resultIntent.putExtra("closeActivity", true)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
                return
            } else if (requestCode == 9092) {
                return
            }
        }
        // 20009 is the gallery screen started from galleryLayout. Its result, OK or not, refreshes
        // the count and thumbnail from disk, unless it carried addNewImage.
        if (requestCode == 20009) {
            refreshThumbnail(null)
        } else if (resultCode == RESULT_CANCELED && requestCode == 9092 && openGalleryOnStart) {
            val resultIntent = Intent()
            resultIntent.putExtra("closeActivity", true)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Picks the exit in priority order. Edit mode closes at once, and a pending new image is
     * returned with addNewImage. Otherwise any .jpg file in the project folder brings up the
     * discard dialog, and an existing folder with none closes with closeActivity.
     */
    override fun onBackPressed() {
        if (editMode) {
            val resultIntent = Intent()
            resultIntent.putExtra("closeActivity", true)
            setResult(RESULT_OK, resultIntent)
            finish()
            return
        }
        if (hasNewImage) {
            val resultIntent = Intent()
            resultIntent.putExtra("addNewImage", hasNewImage)
            setResult(RESULT_OK, resultIntent)
            finish()
            return
        }
        val folder = File(ImageUtils.resolveStoragePath(this, projectUuid))
        if (folder.exists()) {
            val files = folder.listFiles()
            ImageUtils.sortFiles(files)
            for (file in files!!) {
                if (!file.isDirectory && file.name.endsWith(".jpg")) {
                    showDiscardDialog(true)
                    return
                }
            }
            val resultIntent = Intent()
            resultIntent.putExtra("closeActivity", true)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_camera)

        supportActionBar?.hide()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        val extras = intent.extras
        previewView = findViewById(R.id.activity_main_preview_view)
        previewOverlay = findViewById(R.id.activity_main_preview_overlay)
        thumbnailView = findViewById(R.id.PictureViewImageView_Thumbnail)
        imageCount = findViewById(R.id.captureCountTextView)
        importButton = findViewById(R.id.importImageTextViewContainer)
        captureButton = findViewById(R.id.captureImageImageViewContainer)
        galleryLayout = findViewById(R.id.activity_main_gallery_layout)
        pickImageButton = findViewById(R.id.pickImageImageView)
        thumbnailContainer = findViewById(R.id.PictureViewImageView_ThumbnailContainer)
        progressBar = findViewById(R.id.progressBarHorizontalRed)
        bottomBar = findViewById(R.id.relativeLayout5)
        previewContainer = findViewById(R.id.activity_main_preview_container)
        switchButton = findViewById(R.id.activity_main_switch_camera_button)

        if (extras != null && extras.getBoolean("editMode")) {
            editMode = true
        }

        // A missing or empty uuid starts a new project with a random one. An existing uuid
        // preloads the last picture's thumbnail and the count.
        projectUuid = intent.extras?.getString("projectUuid")

        if (TextUtils.isEmpty(projectUuid)) {
            projectUuid = UUID.randomUUID().toString()
        } else {
            val files = listCapturedFiles()
            if (files.isNotEmpty()) {
                ImageUtils.loadThumbnail(this, files[files.size - 1], thumbnailView)
                imageCount.text = files.size.toString()
                thumbnailContainer.visibility = View.VISIBLE
                // Keeping the initial list makes refreshThumbnail and showDiscardDialog treat this
                // as an existing project.
                pictureFiles = files
            }
        }

        captureButton.setOnClickListener(ClickDispatcher(11, this))

        galleryLayout.setOnClickListener {
            val files = listCapturedFiles()
            // The gallery needs at least one picture. Its result comes back as request code 20009,
            // and the launching intent's data URI is passed through unchanged.
            if (files.isEmpty()) return@setOnClickListener
            val intent = Intent(this, SelectedPicturesActivity::class.java)
            intent.data = this.intent.data
            intent.putExtra("projectUuid", projectUuid)
            startActivityForResult(intent, 20009)
        }

        pickImageButton.setOnClickListener {
            if (DynamicColors.isDynamicColorAvailable()) {
                val optionsBuilder = DynamicColorsOptions.Builder()
                optionsBuilder.build()
                val context: Context
                if (DynamicColors.isDynamicColorAvailable()) {
                    val overlayAttributes = obtainStyledAttributes(intArrayOf(com.google.android.material.R.attr.dynamicColorThemeOverlay))
                    val resourceId = overlayAttributes.getResourceId(0, 0)
                    overlayAttributes.recycle()
                    context = if (resourceId != 0) ContextThemeWrapper(this, resourceId) else this
                } else {
                    context = this
                }
                val colorAttributes = context.obtainStyledAttributes(intArrayOf(2130968955))
                colorAttributes.getColor(0, 0)
                colorAttributes.recycle()
            } else {
                Color.parseColor("#ff000000")
            }
            val forStatusBar = 0x00FFFFFF and SurfaceColors.SURFACE_1.getColor(this)
            val s = String.format("#%06X", forStatusBar)
            // The picker contract allows several items, but this request limits them to images.
            // Results arrive in pickImageLauncher's callback.
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            pickImageLauncher.launch(request)
        }

        importButton.setOnClickListener {
            // Reuses the dialog built in onCreate unless dismissLoadingDialog has cleared it. The
            // dialog cannot be canceled, so it stays until WaitAndFinishTask dismisses it and
            // finishes.
            if (loadingDialog == null) {
                val builder = AlertDialog.Builder(this)
                builder.setCancelable(false)
                builder.setView(R.layout.import_dialog)
                loadingDialog = builder.create()
            }
            loadingDialog!!.show()
            WaitAndFinishTask().execute(*arrayOfNulls<String>(0))
        }

        // Built here so that the first import tap reuses it.
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(R.layout.import_dialog)
        loadingDialog = builder.create()

        ImageUtils.prepareThumbnailDirs(this, projectUuid)

        // Asks for the camera permission through PermissionX. A permission denied for good leads
        // to a dialog that forwards to the settings screen, titled with camera_error_title.
        val permission = PermissionX.init(this).permissions("android.permission.CAMERA")
        permission.explainReasonCallback = ImagePickCallback(this)
        permission.forwardToSettingsCallback = ForwardToSettingsCallback { scope, denied -> scope.showForwardToSettingsDialog(denied, getString(R.string.camera_error_title), getString(R.string.ok), getString(R.string.cancel_action)) }
        permission.request(com.google.firebase.crashlytics.internal.send.SharedHelpers(13))

        // Before layout a view reports a size of 0, so a 500 by 800 fallback stands in for each
        // zero dimension.
        var width = previewView!!.width
        var height = previewView!!.height
        if (width == 0) width = 500
        if (height == 0) height = 800

        // Example: 500x800 gives a ratio of 1.6, which is 0.267 from 4/3 and 0.178 from 16/9, so
        // aspectRatio becomes 1. A 600x800 view gives 1.333 and keeps 0.
        val ratio = Math.max(width, height).toDouble() / Math.min(width, height).toDouble()
        var aspectRatio = 0
        if (Math.abs(ratio - portraitRatio) > Math.abs(ratio - landscapeRatio)) {
            aspectRatio = 1
        }

        val previewSize = Size(width, height)
        val preparedCameraFuture = ProcessCameraProvider.getInstance(this)

        val prepareAction = DeferredAction(this, preparedCameraFuture, aspectRatio, 1)
        val mainExecutor = ContextCompat.getMainExecutor(this)

        // prepareAction runs on the main thread once the camera provider is available.
        preparedCameraFuture.addListener(prepareAction, mainExecutor)

        if (extras != null) {
            extras.getBoolean("saveMode")
        }

        // CaptureClickListener first writes captures into capture_images under the external cache
        // directory. mkdir creates only that last level.
        val cacheDir = getExternalCacheDir()
        val separator = File.separator
        captureImagesPath = "$cacheDir${separator}capture_images"
        val capturesFolder = File(captureImagesPath)
        if (!capturesFolder.exists()) {
            capturesFolder.mkdir()
        }

        // Same derivation as onRestoreInstanceState: the project folder from
        // ImageUtils.resolveStoragePath plus its thumbnail subfolder. Both are created when
        // missing.
        projectDirPath = ImageUtils.resolveStoragePath(this, projectUuid)
        thumbnailPath = projectDirPath + separator + "thumbnail"

        val thumbFolder = File(thumbnailPath)
        if (!thumbFolder.exists()) {
            thumbFolder.mkdir()
        }

        val projectDir = File(projectDirPath!!)
        if (!projectDir.exists()) {
            projectDir.mkdirs()
        }

        // Opens the picker straight away through the pick button's own handler and sets the flag
        // that lets onActivityResult close the screen on cancel.
        if (extras != null && extras.getBoolean("openGalleryOnStart")) {
            openGalleryOnStart = true
            pickImageButton.callOnClick()
        }
    }

    /**
     * Dismisses any loading dialog that is still showing so its window does not outlive the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    /**
     * Restores the uuid stored by onSaveInstanceState and rebuilds both paths from it. This runs
     * after onCreate, which may already have generated a different random uuid.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        projectUuid = savedInstanceState.getString("projectUuid")
        projectDirPath = ImageUtils.resolveStoragePath(this, projectUuid)
        thumbnailPath = projectDirPath + File.separator + "thumbnail"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("projectUuid", projectUuid)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val defaultValue = 0
    }

    /**
     * Started by importButton once the loading dialog is shown. The background step waits one
     * second when importedCount is positive. Then onPostExecute dismisses the dialog and returns
     * editMode and projectUuid with RESULT_OK.
     */
    inner class WaitAndFinishTask () : AsyncTask<String, Void, String>() {
        override fun onPostExecute(result: String?) {
            dismissLoadingDialog()
            val resultIntent = Intent()
            resultIntent.putExtra("editMode", editMode)
            resultIntent.putExtra("projectUuid", projectUuid)
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        override fun doInBackground(vararg params: String?): String? {
            if (importedCount > 0 ) {
                val filter = JpgFilenameFilter()
                // The folder is listed before the one-second sleep, so files written during the
                // wait are not counted.
                val pictureFolder = File(projectDirPath!!).listFiles(filter)
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // A saved picture count that still differs from the imported count after the wait
                // does not hold back the result
                if (pictureFolder != null && pictureFolder.size != importedCount) {
                    return null
                }
            }
            return null
        }
    }

    /**
     * Copies each URI's content into the project as a JPEG on a background thread. importedCount
     * is raised before each save and passed as the index, so importing 2 URIs into a project of 3
     * saves with indexes 4 and 5. A URI that throws is logged and skipped, but its count increase
     * remains.
     */
    inner class ImportUrisTask constructor(private val uriList: ArrayList<Uri>) : AsyncTask<Void, Void?,Void?>() {
        var savedFile: File? = null

        /**
         * savedFile holds whatever the last non-throwing save returned. null shows the failure
         * toast. Otherwise refreshThumbnail shows that file and resets importedCount from the
         * folder.
         */
        override fun onPostExecute(result: Void?) {
            runOnUiThread(StampPosition(this@TakePicturesActivity, 8))
            val file = savedFile
            if (file != null) {
                refreshThumbnail(file)
            } else {
                ImageUtils.showToast(this@TakePicturesActivity, R.string.toast_import_from_gallery_failed)
            }
        }

        override fun onPreExecute() {
            runOnUiThread(StampPosition(this@TakePicturesActivity, 0))
        }

        override fun doInBackground(vararg params: Void): Void? {
            for (uri in uriList) {
                try {
                    importedCount++
                    runOnUiThread(DispatchRunnable(21, this@TakePicturesActivity))
                    savedFile = ImageUtils.saveStreamAsJpeg(contentResolver.openInputStream(uri), projectUuid, importedCount, this@TakePicturesActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }

    /**
     * Shows one captured file, which the capture callback has already placed in the project
     * (saveFileAsJpeg). The "success" return value is not a success signal; savedFile is.
     */
    inner class SaveCapturedTask constructor(private val sourceFile: File) : AsyncTask<String, Void?, String?>() {
        var savedFile: File? = null

        override fun onPostExecute(result: String?) {
            val file = savedFile
            if (file == null) {
                ImageUtils.showToast(this@TakePicturesActivity, R.string.toast_save_edited_image_failed)
                return
            }
            try {
                ImageUtils.loadThumbnail(this@TakePicturesActivity, file, thumbnailView)
                // Shows importedCount as the capture callback left it, without re-reading the
                // folder the way refreshThumbnail does.
                imageCount.text = importedCount.toString()
                runOnUiThread(StampPosition(this@TakePicturesActivity, 8))
                thumbnailContainer.visibility = View.VISIBLE
                captureButton.visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Nothing is done off the main thread. sourceFile is simply passed on as savedFile for
         * onPostExecute.
         */
        override fun doInBackground(vararg params: String?): String? {
            savedFile = sourceFile
            return "success"
        }
    }
}
