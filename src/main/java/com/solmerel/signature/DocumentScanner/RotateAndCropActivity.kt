/*
 * Runs the crop step of the document scanning flow. onCreate picks the source image: for a new
 * scan it uses the shared AppState.bitmap, and when the launching intent carries "edit_document"
 * it loads the page's original image file from the database and stores it back into
 * AppState.bitmap before handing it to the crop view. openFilter and saveAndOpenFilter both write
 * AppState.croppedBitmap over the page's cropped image file, then start ApplyFilterActivity with
 * the same page and document ids and close this screen. The back press and every missing-image
 * case route to showExitDialog.
 */
package com.solmerel.signature.DocumentScanner

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.HostActivity
import app.callbacks2.BitmapLoader
import app.callbacks2.DialogClickListener
import app.callbacks2.RotateAndCropActionListener
import app.callbacks2.RotateAndCropClickListener
import app.document.db.DocumentDatabase
import app.ui.DismissClickListener
import app.ui.binding.RotateCropActivityBinding
import com.solmerel.signature.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceUtils
import state.AppState

/**
 * Crop the image and fix orientation
 */
internal class RotateAndCropActivity : HostActivity() {
    /**
     * Assigned first thing in onCreate, so any access before that throws, as lateinit requires.
     */
    lateinit var binding: RotateCropActivityBinding
    /**
     * Falls back to 1 when the intent has no "key_page_id". Every database lookup in this class
     * uses this id to find its page row.
     */
    @JvmField var pageId = 1
    @JvmField var documentId = 1
    /**
     * Becomes true whenever the intent contains the "edit_document" key, whatever its value.
     */
    @JvmField var editDocument = false

    /**
     * Back handler
     */
    @SuppressLint("MissingSuperCall")
    public override fun onBackPressed() {
        // super is never called, so back press alone does not close the screen; the user must
        // confirm in the dialog.
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RotateCropActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val shPref = getSharedPreferences(
            PreferenceUtils.getPreferencesName(this), MODE_PRIVATE
        )
        // A missing preference counts as true, so the tutorial animation shows until the flag is
        // stored as false.
        val preBool = shPref?.getBoolean("KEY_DISPLAY_TUTORIAL", true) ?: true
        if (preBool) {
            binding.tutorialAnimation.visibility = View.VISIBLE
        } else {
            binding.tutorialAnimation.visibility = View.GONE
        }

        binding.actionIcon.setOnClickListener(
            RotateAndCropClickListener(
                this, 0
            )
        )

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getColor(R.color.main_tone)

        // Both ids must be read before the edit branch below, because its database query uses
        // pageId.
        pageId = intent.getIntExtra("key_page_id", 1)
        documentId = intent.getIntExtra("key_document_id", 1)

        binding.toolbar.setNavigationOnClickListener(
            RotateAndCropActionListener(
                this, 0
            )
        )
        binding.firstToolButton.setOnClickListener(
            RotateAndCropClickListener(
                this, 1
            )
        )
        binding.secondToolButton.setOnClickListener(
            RotateAndCropActionListener(
                this, 1
            )
        )
        binding.thirdToolButton.setOnClickListener(
            RotateAndCropClickListener(
                this, 2
            )
        )

        intent.getStringExtra("path")

        // Saves the crop and moves on to the filter screen
        binding.nextButton.setOnClickListener(
            RotateAndCropActionListener(
                this, 2
            )
        )

        val intentExtras = intent.extras
        // Only the key's presence is tested, so an extra set to false still selects the edit path.
        val isMatch = intentExtras != null && intentExtras.containsKey("edit_document")
        if (isMatch) {
            editDocument = true
            CoroutineScope(Dispatchers.Main).launch {
                val documentDatabase = DocumentDatabase.getDatabase(
                    this@RotateAndCropActivity
                )
                val documentDao = documentDatabase.getPageDao()
                val page = documentDao.getPageById(pageId)
                if (page != null) {
                    binding.toolbar.subtitle = "Page ${page.pageNumber}"
                }
                // When no page matches pageId, nothing is loaded and no dialog appears, so the
                // crop view stays empty.
                if (page != null) {
                    val uri = Uri.fromFile(File(page.originalImageUri))
                    val bitmap = BitmapLoader.loadFlattenedBitmap(
                        this@RotateAndCropActivity,
                        uri
                    )
                    // The slot is overwritten even with null, so a failed load also clears any
                    // bitmap left from an earlier scan.
                    AppState.bitmap = bitmap
                    if (bitmap != null) {
                        binding.cropImageView.setImageToCrop(AppState.bitmap)
                    } else {
                        showExitDialog()
                    }
                }
            }
        } else {
            editDocument = false
            // A new scan relies on the previous screen having stored its capture in
            // AppState.bitmap beforehand.
            val image = AppState.bitmap
            if (image == null) {
                showExitDialog()
            } else {
                binding.cropImageView.setImageToCrop(image)
            }
        }
    }

    /**
     * Requires a stored page with a non-null croppedImageUri. Otherwise the !! operators throw
     * inside the coroutine before any navigation happens.
     */
    fun openFilter() = CoroutineScope(Dispatchers.Main).launch {
        val documentDatabase = DocumentDatabase.getDatabase(this@RotateAndCropActivity)
        val documentDao = documentDatabase.getPageDao()
        val page = documentDao.getPageById(pageId)
        // saveCroppedPhoto suspends until the file is fully written, so the filter screen never
        // opens on a partial file.
        saveCroppedPhoto(page!!.croppedImageUri!!, AppState.croppedBitmap)

        val options: ActivityOptions =
            ActivityOptions.makeSceneTransitionAnimation(
                this@RotateAndCropActivity,
                binding.cropImageView,
                "filter"
            )
        val intent = Intent(
            this@RotateAndCropActivity,
            ApplyFilterActivity::class.java
        )

        intent.putExtra("path", page.croppedImageUri)
        intent.putExtra("key_document_id", documentId)
        intent.putExtra("key_page_id", pageId)
        // With FLAG_ACTIVITY_FORWARD_RESULT, the filter activity's result goes to whoever started
        // this activity, not back to this one.
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        setResult(Activity.RESULT_OK)

        startActivity(intent, options.toBundle())
        // finishAfterTransition lets the shared "filter" transition on cropImageView finish before
        // this activity closes.
        finishAfterTransition()
    }

    fun saveAndOpenFilter() = CoroutineScope(Dispatchers.Main).launch {
        val documentDatabase = DocumentDatabase.getDatabase(this@RotateAndCropActivity)
        val documentDao = documentDatabase.getPageDao()
        val page = documentDao.getPageById(pageId)
        val path = AppState.path
        // The save is skipped when the page or its cropped path is missing, but navigation below
        // still needs page to be non-null.
        if (page?.croppedImageUri != null) {
            saveCroppedPhoto(page.croppedImageUri!!, AppState.croppedBitmap)
        }

        val options: ActivityOptions =
            ActivityOptions.makeSceneTransitionAnimation(
                this@RotateAndCropActivity,
                binding.cropImageView,
                "filter"
            )
        val intent = Intent(
            this@RotateAndCropActivity,
            ApplyFilterActivity::class.java
        )
        // This is the only difference from openFilter's intent: it marks the filter screen as
        // editing an existing page.
        intent.putExtra("edit_document", true)
        intent.putExtra("path", page!!.croppedImageUri)
        intent.putExtra("key_document_id", documentId)
        intent.putExtra("key_page_id", pageId)
        intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
        setResult(Activity.RESULT_OK)
        startActivity(intent, options.toBundle())
        finishAfterTransition()
    }

    /**
     * A new dialog is built on every call. The positive button passes code 0 to
     * DialogClickListener, and the negative button passes 1 to DismissClickListener.
     */
    fun showExitDialog() {
        val message = R.string.stop_scanning_question
        val positiveButtonText = R.string.exit
        val negativeButtonText = R.string.cancel
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this).setIcon(
            R.drawable.ic_baseline_warning_24
        ).setTitle(
            R.string.exit_screen
        ).setMessage(message)
            .setPositiveButton(getString(positiveButtonText), DialogClickListener(this, 0))
            .setNegativeButton(
                getString(negativeButtonText),
                DismissClickListener(1)
            )
        builder.create().show()
    }

    private suspend fun saveCroppedPhoto(path: String, bitmap: Bitmap) {
        // Any existing file is deleted first, so the new JPEG fully replaces the old cropped
        // image.
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        val fileOutputStream = withContext(Dispatchers.IO) {
            FileOutputStream(
                file
            )
        }
        // Compresses at JPEG quality 100, the highest setting. use closes the stream when compress
        // returns or throws.
        withContext(Dispatchers.IO) { fileOutputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
        withContext(Dispatchers.IO) {
            fileOutputStream.close()
        }
    }

    companion object {
        const val NO_ERROR = 0
    }
}
