/*
 * Copies a captured photo from a content Uri into three JPEG files (original, cropped, filtered),
 * records the page in the database and fills the caller's intent with the page and document ids
 * and the image location. Target paths come from the existing document's default image or
 * timestamped names in the external cache, and in edit mode the stored page's paths replace them.
 * Each output stream is tracked as it opens, so the finally block can close it whatever fails.
 */
package com.solmerel.signature.DocumentScanner

import android.content.Intent
import android.net.Uri
import com.solmerel.signature.DocumentScanner.database.AppDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.document.db.DocumentDatabase
import app.document.db.Page
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Returns the filled-in intent on success, Unit if saving failed.
suspend fun savePictureTaken(activity: DocumentScanActivity, photoUri: Uri, data2: Intent): Any {
    val fileInputStream = activity.contentResolver.openInputStream(photoUri)
    val usingSharedStorageDirectory = activity.getExternalCacheDir()
    // This lookup runs before the try, so a missing document record throws out of this function
    // instead of returning Unit.
    var originalFile = when (activity.isExistingDocument) {
        true -> {
            val documentRecord = activity.getAppDatabase().getDocumentDao().findDocumentById(activity.documentId)!!
            File(documentRecord.defaultImageUri)
        }
        else -> File(usingSharedStorageDirectory, "${System.currentTimeMillis()}.jpg")
    }

    // Each timestamp is read separately, so the three names may differ by a millisecond; the
    // suffixes keep them distinct either way.
    var croppedFile = File(usingSharedStorageDirectory, "${System.currentTimeMillis()}_cropped.jpg")
    var filteredFile = File(usingSharedStorageDirectory, "${System.currentTimeMillis()}_filtered.jpg")
    when (activity.isEditMode) {
        true -> {
            val page = activity.getAppDatabase().getPageDao().getPageById(
                activity.pageId
            )
            // If no page matches the id, the paths chosen above are kept.
            if (page != null) {
                originalFile = File(page.originalImageUri)
                croppedFile = File(page.croppedImageUri)
                filteredFile = File(page.filteredImageUri)
            }
        }
        false -> {}
    }

    val openedStreams = mutableListOf<FileOutputStream>()
    return try {
        val originalFileOutputStream: FileOutputStream = withContext(Dispatchers.IO) {  FileOutputStream(originalFile) }.also { openedStreams.add(it) }
        val croppedFileOutputStream: FileOutputStream = withContext(Dispatchers.IO) { FileOutputStream(croppedFile) }.also { openedStreams.add(it) }
        val filteredFileOutputStream: FileOutputStream = withContext(Dispatchers.IO) {  FileOutputStream(filteredFile) }.also { openedStreams.add(it) }

        withContext(Dispatchers.IO) {
            // With a null input stream, nothing is copied and the three files stay empty.
            if (fileInputStream != null) {
                DocumentScanActivity.copyStream(fileInputStream, originalFileOutputStream)
                // Cropped and filtered start as byte copies of the original, read back from the
                // file just written.
                originalFile.inputStream().use { DocumentScanActivity.copyStream(it, croppedFileOutputStream) }
                originalFile.inputStream().use { DocumentScanActivity.copyStream(it, filteredFileOutputStream) }
            }
        }

        withContext(Dispatchers.IO) { originalFileOutputStream.close() }
        withContext(Dispatchers.IO) { croppedFileOutputStream.close() }
        withContext(Dispatchers.IO) { filteredFileOutputStream.close() }
        // Forwards the result target, so the result reaches the activity that started this one.
        data2.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        val imageUri = Uri.fromFile(originalFile)
        val database: AppDatabase = DocumentDatabase.getDatabase(activity)

        if (activity.isExistingDocument) {
            database.getDocumentDao().updateDocumentType(activity.documentId, DocumentScanActivity.currentDocumentType)
        }

        // An edited page keeps its id; a new page is inserted and the returned row id is narrowed
        // to Int.
        if (activity.isEditMode) {
            data2.putExtra("key_page_id", activity.pageId)
        } else {
            val pageId = database.getPageDao() .insertPage(
                Page(
                    0,
                    originalFile.path,
                    croppedFile.path,
                    filteredFile.path,
                    activity.documentId,
                    activity.pageNumber
                )
            ).toInt()
            data2.putExtra("key_page_id", pageId)
        }
        data2.setData(imageUri)
        if (activity.isEditMode) {
            data2.putExtra("edit_document", true)
        }
        data2.putExtra("key_document_id", activity.documentId)
        data2.putExtra("path", originalFile.absolutePath)
    } catch (e: Exception) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    } finally {
        // Closing twice is harmless here, and runCatching stops a close error from replacing the
        // result.
        openedStreams.forEach { runCatching { it.close() } }
        runCatching { fileInputStream?.close() }
    }
}
