/*
 * Lets the user get one image for signature cropping from a camera shot, a gallery image or one
 * page of a PDF. Each route ends the same way: the bitmap is stored in the shared AppState.bitmap,
 * CropSignatureActivity is started and this activity finishes, so the crop screen reads its input
 * from that shared field rather than from the intent. The PDF route is the longest.
 * onActivityResult counts pages with PdfReader, asking for a password through a suspended dialog
 * when needed, then shows PdfPageSelectDialog, whose callback onPageSelected renders the chosen
 * page with Pdfium. Coroutines launched on the activity run on the main thread under a job
 * cancelled in onDestroy, and a companion helper letterboxes a bitmap into a fixed size.
 */
package com.solmerel.signature.Activities.ScanSign

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solmerel.signature.R
import com.desoline.android.pdfreader.pdfium.PdfDocument
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lowagie.text.exceptions.BadPasswordException
import com.lowagie.text.pdf.PdfReader
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import app.ui.binding.CameraCropBinding
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.permissionx.guolindev.PermissionX
import app.click.BitmapLoader
import app.signature.async.CameraCallbacks
import app.signature.async.CameraClickListener
import state.AppState

/**
 * Acts as its own click listener for the shutter and flip buttons and as the page callback of
 * PdfPageSelectDialog, which can only work once pdfUri has been set by the PDF picker result.
 */
class CameraActivity : AppCompatActivity(), View.OnClickListener, CoroutineScope,
    PdfPageSelectDialog.PageSelectedListener {

    private val executor = Executors.newSingleThreadExecutor()
    lateinit var binding: CameraCropBinding
    private lateinit var captureImagesPath: String
    private val TAG = "ScanDocumentActivity"
    /**
     * A SupervisorJob, so one failing child coroutine does not cancel the others; cancelling it in
     * onDestroy stops every coroutine started through this activity's launch.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val REQUEST_PICK_IMAGE = 100
    /**
     * Registered while the activity is being constructed, since result launchers must be
     * registered before the activity starts; its results go to CameraCallbacks.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent(), CameraCallbacks(this))

    @JvmField var currentPage = 0
    // The flash button cycles through these: 0 off, 1 on, 2 auto, with the matching icons.
    @JvmField val iconOrder = intArrayOf(0, 1, 2)
    @JvmField val iconIds = intArrayOf(R.drawable.flash_off, R.drawable.flash_on, R.drawable.flash_auto)

    /**
     * Replaced by a new dialog on each showProgress call; dismissProgress dereferences it with !!,
     * so a showProgress call must come first.
     */
    private var progressDialog: ProgressDialog? = null
    private val filterIcons = intArrayOf(R.drawable.ic_bw_selected, R.drawable.ic_palette, R.drawable.ic_color_selected)
    private val filterModes = intArrayOf(2, 0, 1)
    /**
     * Request code compared in onActivityResult, next to REQUEST_PICK_IMAGE, to tell PDF picks
     * from image picks.
     */
    private val REQUEST_PICK_PDF = 1001
    /**
     * Set from the PDF picker result and read later by onPageSelected, because the dialog callback
     * passes only the page index.
     */
    private var pdfUri: Uri? = null
    /**
     * The outer try only covers starting the coroutine, so failures while rendering are handled by
     * the inner catches instead. loadPdfPage treats the index as one-based.
     */
    override fun onPageSelected(pageIndex: Int) {
        try {
            launch {
                loadPdfPage(pdfUri,pageIndex, null)?.let { bitmap ->
                    try {
                        // The page is drawn over white into an RGB_565 copy, which has no alpha
                        // channel, so any transparent pixels of the rendered page end up white.
                        val whiteBgBitmap = Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            Bitmap.Config.RGB_565
                        )
                        val canvas = Canvas(whiteBgBitmap)
                        canvas.drawColor(Color.WHITE)
                        canvas.drawBitmap(bitmap, 0f, 0f, null)
                        AppState.bitmap = whiteBgBitmap
                        Intent(this@CameraActivity, CropSignatureActivity::class.java).apply {
                            // FORWARD_RESULT passes the crop screen's result on to whoever started
                            // this activity, which finishes right after.
                            flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                            startActivity(this)
                            finishAfterTransition()
                        }
                        // Only the ARGB source is recycled; the white-backed copy now lives in
                        // AppState.bitmap.
                        bitmap.recycle()
                    } catch (e: OutOfMemoryError) {
                        Toast.makeText(this@CameraActivity, getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        Toast.makeText(this@CameraActivity, getString(R.string.failed_to_open_pdf), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (e : Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    // Helper function to load a specific page from a PDF...
    private suspend fun loadPdfPage(uri: Uri?, pageIndex: Int, pdfPassword: String?):
            Bitmap? {
        // Returns null without a message on a null uri, a descriptor that cannot be opened or a
        // cancelled password prompt, and with a toast on an out-of-range page or any exception.
        val pfd: android.os.ParcelFileDescriptor?
        try {
            if (uri == null) {
                return null
            }

            pfd = contentResolver.openFileDescriptor(uri, "r")
            if (pfd == null) {
                return null
            }

            val core = PdfiumCore(this)

            val pdfDocument = openPdfDocument(core, pfd, pdfPassword) ?: return null

            val pageNumber = core.getPageCount(pdfDocument)
            // pageIndex is one-based here: with 5 pages, index 5 passes and renders zero-based
            // page 4, while index 6 is rejected.
            if (pageNumber < pageIndex) {
                runOnUiThread {
                    Toast.makeText(this, "Page number is out of bounds", Toast.LENGTH_SHORT).show()
                }
                // Closed here because this early return skips the finally below.
                core.closeDocument(pdfDocument)
                return null
            }
            val pageIndexAdjusted = pageIndex - 1
            // The finally closes the document and the descriptor whether rendering succeeds or
            // throws; a throw then reaches the outer catch and its toast.
            try {
                // The page's point width and height are used directly as the bitmap's pixel size,
                // and the whole page is rendered from the top-left corner.
                val width = core.getPageWidthPoint(pdfDocument, pageIndexAdjusted)
                val height = core.getPageHeightPoint(pdfDocument, pageIndexAdjusted)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                core.renderPageBitmap(
                    pdfDocument, bitmap, pageIndexAdjusted,
                    0, 0, width, height, false
                )

                return bitmap
            } finally {
                core.closeDocument(pdfDocument)
                pfd.close()
            }
        } catch (e: Exception) {
            runOnUiThread {
                Toast.makeText(this, "Unable to open PDF file", Toast.LENGTH_SHORT).show()
            }
            Log.e(TAG, "Error extracting page as bitmap", e)
            return null
        }
    }

    /**
     * Returns the page count, or -1 as a failure sentinel that onActivityResult checks before
     * showing the page picker; each failure logs and, except a cancelled password prompt, shows a
     * toast.
     */
    private suspend fun countPdfPages(uri: Uri?, pdfPassword: String?): Int {
        if (uri == null) {
            Log.e("PDFError", "Uri is null")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }
        val inputStream: InputStream? = try {
            // Only content and file schemes are opened; any other scheme gives a null stream and
            // so the -1 result below.
            when (uri.scheme) {
                ContentResolver.SCHEME_CONTENT -> contentResolver.openInputStream(uri)
                ContentResolver.SCHEME_FILE -> FileInputStream(File(uri.path))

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
        if (inputStream == null) {
            Log.e("PDFError", "InputStream is null")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            return -1
        }
        return try {
            val reader = when {
                // A null password reaches PdfReader as null; otherwise the string's UTF-8 bytes
                // are passed.
                pdfPassword != null -> PdfReader(inputStream, pdfPassword.toString().toByteArray())

                else -> PdfReader(inputStream, null)
            }
            val pageCount = reader.numberOfPages
            reader.close()
            pageCount
        } catch (e: BadPasswordException) {
            Log.e("PDFError", "Bad Password: ${e.localizedMessage}")
            // A wrong or missing password prompts the user and retries recursively with a fresh
            // stream, repeating until the password is accepted or the prompt is cancelled; this
            // call's stream is still closed by the finally.
            val tmpPassword = askPdfPassword()
            if (tmpPassword != null) {
                return countPdfPages(uri, tmpPassword)
            } else
                return -1
        } catch (e: Exception) {
            Log.e("PDFError", "Failed to load PDF: ${e.localizedMessage}")
            Toast.makeText(this, "Failed to load PDF", Toast.LENGTH_SHORT).show()
            -1
        } finally {
            inputStream.close()
        }
    }


    // Helper function to attempt opening a PDF, handling password if necessary
    private suspend fun openPdfDocument(
        pdfiumCore: PdfiumCore,
        pfd: ParcelFileDescriptor,
        password: String?
    ):
            PdfDocument? {
        // Any exception from newDocument leads to the password prompt, not only an encryption
        // failure, and the recursion repeats until a document opens or the user cancels.
        try {
            return pdfiumCore.newDocument(pfd, password)
        } catch (e: Exception) {
            val pdfPassword = askPdfPassword()
            // The descriptor stays open while another password is tried
            if (pdfPassword != null) return openPdfDocument(pdfiumCore, pfd, pdfPassword)
            // On cancel the descriptor is closed here, and loadPdfPage then returns null without
            // touching it.
            pfd.close()
            return null
        }
    }

    // Helper function to prompt the user for a PDF password
    private suspend fun askPdfPassword(): String? {
        // A rendezvous channel: trySend from a button only succeeds while a receiver is suspended,
        // which holds because receive is reached right after show on the main thread, before any
        // click can be handled.
        val userInputChannel = Channel<String?>()

        // Create EditText for password input
        val passwordLayout = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.enter_your_pdf_password))
        builder.setMessage(getString(R.string.enter_your_password))
        builder.setView(passwordLayout)

        builder.setPositiveButton(getString(R.string.ok)) { _, _ ->
            userInputChannel.trySend(passwordLayout.text.toString())
        }

        builder.setNegativeButton(
            R.string.cancel
        ) { _, _ ->
            userInputChannel.trySend(null)
        }

        // Back or outside-touch cancel resumes the waiting caller with null, just as the Cancel
        // button does.
        builder.setOnCancelListener { userInputChannel.trySend(null) }

        // Show the password dialog
        builder.show()

        // Wait for the user's input
        return userInputChannel.receive()
    }

    private fun dismissProgress() {
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    private fun showProgress() {
        progressDialog = ProgressDialog(this)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setMessage(getString(R.string.loading))
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.show()
    }
    /**
     * The real output is AppState.bitmap, not the intent: the picture bytes are decoded on the IO
     * dispatcher, and a failed decode leaves the field null, which onPictureTaken checks.
     */
    private suspend fun returnCropScreenIntent(result: PictureResult): Intent {
        val intent = Intent(this, CropSignatureActivity::class.java)
        // Decode the captured picture for the crop screen
        coroutineScope {
            AppState.bitmap = withContext(Dispatchers.IO) {
                BitmapFactory.decodeByteArray(result.data, 0, result.data.size)
            }
        }
        return intent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Image Gallery
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            // A successful result without a uri is ignored without any message.
            if (data?.data == null) {
                return
            }
            try {
                val uri = data.data!!
                // A null bitmap from BitmapLoader and an IOException both end in the invalid_image
                // toast, keeping the user on this screen.
                AppState.bitmap = BitmapLoader.loadBitmap(this@CameraActivity, uri)
                AppState.bitmap?.let {
                    Intent(this@CameraActivity, CropSignatureActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_FORWARD_RESULT
                        startActivity(this)
                        finishAfterTransition()
                    }
                } ?: Toast.makeText(
                    this@CameraActivity, getString(R.string.invalid_image), Toast.LENGTH_SHORT
                ).show()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(
                    this@CameraActivity, getString(R.string.invalid_image), Toast.LENGTH_SHORT
                ).show()
            }
        }

        if (requestCode == REQUEST_PICK_PDF && resultCode == RESULT_OK && data != null) {
            // Kept in the field for onPageSelected; the dialog also receives it in its arguments
            // under pdf_uri_key.
            pdfUri = data.data

            // Count the number of pages
            launch {
                // Counting first checks that the file opens and settles any password prompt before
                // the page picker appears; onPageSelected later calls loadPdfPage with a null
                // password, so an encrypted file is prompted for again there.
                val pageCount = countPdfPages(pdfUri, null)
                if (pageCount != -1) {
                    val dialogFragment = PdfPageSelectDialog()

                    // Pass the PDF uri to the dialog
                    val bundle = Bundle()
                    bundle.putParcelable("pdf_uri_key", pdfUri)

                    dialogFragment.arguments = bundle

                    // Show the dialog
                    dialogFragment.show(this@CameraActivity.supportFragmentManager, "pdf_page_selector_dialog")
                }
            }
        }
    }
    // ----- Permissions
    private fun requiresPermissions(
    ) {
        // Requests only the camera permission; if it is refused the activity finishes.
        PermissionX.init(this).permissions(
            Manifest.permission.CAMERA,
        ).onExplainRequestReason(CameraCallbacks(this)).request { allGranted, _, _ -> if (!allGranted) finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraCropBinding.inflate(layoutInflater);
        setContentView(binding.root);
        // Binding the camera view to this lifecycle lets it open and release the camera along with
        // the activity.
        binding.cameraView.setLifecycleOwner(this);
        binding.closeButton.setOnClickListener(CameraClickListener(this,0));
        binding.shutterButton.setOnClickListener(this);
        binding.flipButton.setOnClickListener(this);
        // mkdir creates only the last directory, so this depends on the external cache directory
        // already existing.
        captureImagesPath =
            getExternalCacheDir().toString() + File.separator + "capture_images";
        val captureImagesDir = File(captureImagesPath);
        if (!captureImagesDir.exists()) captureImagesDir.mkdir();
        binding.gridButton.setOnClickListener(CameraClickListener(this,1));

        requiresPermissions();
        val cameraListener = object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // Runs in a new main-thread scope rather than the activity's, so cancelling job in
                // onDestroy does not stop it.
                CoroutineScope(Dispatchers.Main).launch {
                    val existingEditIntent = returnCropScreenIntent(result)
                    // Hides the indicator that the shutter click showed, whether or not decoding
                    // succeeded.
                    binding.progressIndicator.visibility = View.GONE
                    if (AppState.bitmap != null) {
                        startActivity(existingEditIntent);
                        // RESULT_OK goes to this activity's caller before it finishes; unlike the
                        // gallery and PDF routes, the crop screen is started here without
                        // FLAG_ACTIVITY_FORWARD_RESULT.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else Toast.makeText(
                        this@CameraActivity,
                        getString(R.string.capture_failed),
                        Toast.LENGTH_SHORT
                    ).show();
                }
            }
        }
        binding.cameraView.addCameraListener(cameraListener);

        binding.flashButton.setOnClickListener(CameraClickListener(this,2));
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines started through this activity's scope, such as page counting and PDF
        // rendering.
        job.cancel()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.closeButton -> onBackPressed()

            // tab_bw and tab_crop both leave only the crop panel visible, while tab_color leaves
            // only the filter panel.
            R.id.tab_bw -> {
                binding.cropPanel.visibility = View.VISIBLE
                binding.filterPanel.visibility = View.GONE
                binding.bottomPanel.visibility = View.GONE
            }

             R.id.tab_color -> {
                binding.cropPanel.visibility = View.GONE
                binding.filterPanel.visibility = View.VISIBLE
                binding.bottomPanel.visibility = View.GONE
            }

            R.id.tab_crop -> {
                binding.filterPanel.visibility = View.GONE
                binding.bottomPanel.visibility = View.GONE
                binding.cropPanel.visibility = View.VISIBLE

            }

            R.id.progressButton -> showProgress()

            R.id.shutter_button ->{
                // The indicator stays visible until onPictureTaken hides it.
                binding.progressIndicator.visibility = View.VISIBLE
                binding.cameraView.takePicture()
            }

            R.id.flip_button -> {
                try {
                    // showProgress runs before dismissProgress in the same block, meeting its
                    // precondition, and an OutOfMemoryError still dismisses the dialog.
                    showProgress()
                    binding.cameraView.toggleFacing()
                    binding.photoView.setImageBitmap(null)
                    dismissProgress()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    dismissProgress()
                }
            }

            R.id.uploadGallery -> {
                // GET_CONTENT is the chooser's main intent and ACTION_PICK on the media store is
                // offered beside it; either result returns under REQUEST_PICK_IMAGE.
                val getIntent = Intent(Intent.ACTION_GET_CONTENT)
                getIntent.setType("image/*");

                val pickIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickIntent.setType("image/*")

                val chooserIntent = Intent.createChooser(getIntent, "Select Image")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))

                // startActivityForResult returns at once, so the progress steps below run before
                // the user has picked anything.
                startActivityForResult(chooserIntent, REQUEST_PICK_IMAGE)
                try {
                    showProgress();
                    binding.photoView.setImageBitmap(null);
                    dismissProgress();
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }

            R.id.uploadPdf -> {
                // OPEN_DOCUMENT with the openable category limits choices to PDFs that can be
                // opened as streams, which is how countPdfPages and loadPdfPage read them.
                val getIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                }

                // Check if there's an activity to handle the intent
                if (getIntent.resolveActivity(packageManager) != null) {
                    try {
                        startActivityForResult(getIntent, REQUEST_PICK_PDF)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this, "Error launching the file picker.", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // If there's no file manager installed
                    Toast.makeText(this, "Please install a file browser to select PDFs.", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            R.id.autoCrop -> {
               binding.cropView.setFullImgCrop()
            }
        }
    }

    /**
     * Back steps through the panels: from the filter panel to crop, from the bottom panel to
     * filter, and only otherwise does it finish; the closeButton case in onClick takes the same
     * route.
     */
    override fun onBackPressed() {
        if(binding.filterPanel.visibility == View.VISIBLE){
            binding.filterPanel.visibility = View.GONE
            binding.bottomPanel.visibility = View.GONE
            binding.cropPanel.visibility = View.VISIBLE
        }
        else if(binding.bottomPanel.visibility == View.VISIBLE){
            binding.cropPanel.visibility = View.GONE
            binding.filterPanel.visibility = View.VISIBLE
            binding.bottomPanel.visibility = View.GONE
        }
        else finish()
    }

    companion object{
        const val DEFAULT_CODE = 0

        /**
         * Returns the input unchanged when it is null or a target side is not positive. Otherwise
         * the image is scaled to fill the target width, and if either side then overflows it is
         * rescaled to the target height instead; sizes are floored.
         */
        fun letterboxBitmap(bitmap: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
            if (targetHeight <= 0 || targetWidth <= 0 || bitmap == null) return bitmap
            val widthRatio = targetWidth.toFloat() / bitmap.width
            val heightRatio = targetHeight.toFloat() / bitmap.height
            val originalScaledWidth = Math.floor((bitmap.width * widthRatio).toDouble()).toInt()
            val originalScaledHeight = Math.floor((bitmap.height * widthRatio).toDouble()).toInt()
            val finalScaledWidth: Int
            val finalScaledHeight: Int
            // For a 500 by 1000 image into 400 by 400, fitting the width gives 400 by 800, too
            // tall, so the height ratio 0.4 gives 200 by 400.
            if (originalScaledWidth > targetWidth || originalScaledHeight > targetHeight) {
                finalScaledWidth = Math.floor((bitmap.width * heightRatio).toDouble()).toInt()
                finalScaledHeight = Math.floor((bitmap.height * heightRatio).toDouble()).toInt()
            } else {
                finalScaledWidth = originalScaledWidth
                finalScaledHeight = originalScaledHeight
            }
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap, finalScaledWidth, finalScaledHeight, true
            )
            // The canvas starts fully transparent, so the bars left around the image stay
            // transparent.
            val canvasBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(canvasBitmap)
            val resizedRatio = finalScaledWidth.toFloat() / finalScaledHeight.toFloat()
            val canvasRatio = targetWidth.toFloat() / targetHeight.toFloat()
            val bitmapLeft: Float
            val bitmapTop: Float
            // A result at least as wide, relative to its height, as the target is centred
            // vertically, otherwise horizontally. For 1000 by 500 into 400 by 400 the fit is 400
            // by 200, ratio 2 against 1, so top is (400 - 200) / 2 = 100; the 200 by 400 case gets
            // left 100.
            if (resizedRatio >= canvasRatio) {
                bitmapLeft = 0f
                bitmapTop = (targetHeight - finalScaledHeight) / 2.0f
            } else {
                bitmapLeft = (targetWidth - finalScaledWidth) / 2.0f
                bitmapTop = 0f
            }
            canvas.drawBitmap(scaledBitmap, bitmapLeft, bitmapTop, null)
            return canvasBitmap
        }
    }
}
