/*
 * Saves a picture just taken by the camera and builds the result intent for the next screen. run
 * writes the same JPEG bytes to three files, whose paths depend on the activity's
 * existing-document and edit-mode state. It then decodes the picture into AppState.bitmap and
 * either reuses the edited page id or inserts a new Page row. The intent gets the page id,
 * document id, file URI and path and is returned; if that stage throws, Unit is returned instead.
 */
package com.solmerel.signature.DocumentScanner

import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.otaliastudios.cameraview.PictureResult
import app.document.db.DocumentDatabase
import app.document.db.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.AppState
import java.io.File
import java.io.FileOutputStream

class SavePictureTakenCoroutine(
    private val picture: PictureResult,
    private val activity: DocumentScanActivity,
    private val intent: Intent
) {

    /**
     * Returns the filled intent on success or Unit after a caught exception, so callers must check
     * the type. The database lookups before the try block are outside the catch.
     */
    suspend fun run(): Any {
        val data = picture.data

        val cache: File? = activity.externalCacheDir

        var originalPictureFile: File
        if (activity.isExistingDocument) {
            val document = activity.getAppDatabase().getDocumentDao().findDocumentById(activity.documentId)
            originalPictureFile = File(document!!.defaultImageUri)
        } else {
            // Each name is a fresh millisecond reading plus a digit, so at 42 ms the files would
            // be 421.jpg, 422.jpg and 423.jpg in the external cache directory.
            originalPictureFile = File(
                cache,
                "${System.currentTimeMillis()}1.jpg"
            )
        }

        var croppedPictureFile = File(
            cache,
            "${System.currentTimeMillis()}2.jpg"
        )

        var filteredPictureFile = File(
            cache,
            "${System.currentTimeMillis()}3.jpg"
        )

        // In edit mode all three paths come from the stored page, so the new picture overwrites
        // that page's files. If no page is found, the paths chosen above stay.
        if (activity.isEditMode) {
            var pageEntity =
                activity.getAppDatabase().getPageDao().getPageById(activity.pageId)
            if (pageEntity != null) {
                originalPictureFile = File(pageEntity.originalImageUri)
                croppedPictureFile = File(pageEntity.croppedImageUri)
                filteredPictureFile = File(pageEntity.filteredImageUri)
            }
        }

        // Each stream is recorded as soon as it opens, so if a later open or write throws, finally
        // still closes those already opened. Streams that closed normally get a second close, and
        // runCatching discards any error from it.
        val openStreams = mutableListOf<FileOutputStream>()
        try {
            val originalPictureStream: FileOutputStream =
                withContext(Dispatchers.IO) {
                    FileOutputStream(originalPictureFile).also { openStreams.add(it) }
                }
            val croppedPictureStream: FileOutputStream =
                withContext(Dispatchers.IO) {
                    FileOutputStream(croppedPictureFile).also { openStreams.add(it) }
                }
            val filteredPictureStream: FileOutputStream =
                withContext(Dispatchers.IO) {
                   FileOutputStream(filteredPictureFile).also { openStreams.add(it) }
                }

            // The cropped and filtered copies start out as the original picture.
            withContext(Dispatchers.IO) {
                originalPictureStream.write(data)
                croppedPictureStream.write(data)
                filteredPictureStream.write(data)
            }

            withContext(Dispatchers.IO) {
                originalPictureStream.close()
                croppedPictureStream.close()
                filteredPictureStream.close()
            }

            AppState.bitmap =
                DocumentScanActivity.decodePicture(
                    originalPictureFile,
                    data
                )

            // The assignment replaces any flags already on the intent, leaving only
            // forward-result.
            intent.flags =
                Intent.FLAG_ACTIVITY_FORWARD_RESULT

            val uri = Uri.fromFile(originalPictureFile)

            val documentDatabase = DocumentDatabase.getDatabase(activity)

            if (activity.isExistingDocument) {
                documentDatabase.getDocumentDao().updateDocumentType(
                    activity.documentId, DocumentScanActivity.currentDocumentType
                )
            }
            // An edited page keeps its id; a new page gets the row id from insertPage, a Long
            // narrowed to Int for the extra.
            if (activity.isEditMode) {
                intent.putExtra("key_page_id", activity.pageId)
            } else {
                var pageId = documentDatabase.getPageDao().insertPage(
                    Page(
                        0,
                        originalPictureFile.path,
                        croppedPictureFile.path,
                        filteredPictureFile.path,
                        activity.documentId,
                        activity.pageNumber
                    )
                )
                intent.putExtra("key_page_id", pageId.toInt())
            }

            intent.data = uri

            if (activity.isEditMode) {
                intent.putExtra("edit_document", true)
            }

            intent.putExtra("key_document_id", activity.documentId)
            // putExtra returns the same intent, so the fully filled intent is what run returns.
            return intent.putExtra("path", originalPictureFile.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            openStreams.forEach { runCatching { it.close() } }
        }
        return Unit
    }
}
