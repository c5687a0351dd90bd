package com.solmerel.signature.DocumentScanner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.view.View
import app.document.db.DocumentDatabase
import app.document.db.Page
import com.otaliastudios.cameraview.PictureResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.AppState
import java.io.File
import java.io.FileOutputStream

/**
 * The scanner's save steps, run from DocumentScanActivity in its lifecycle scope.
 */

/** Saves a camera picture as a page and opens the crop screen with the selected filter applied (book mode: two pages, back to the list). */
suspend fun savePictureAndOpenCrop(activity: DocumentScanActivity, result: PictureResult): Any {
    if (DocumentScanActivity.currentDocumentType == DocumentScanActivity.DocumentType.BOOK) {
        return saveBookPages(activity, result)
    }
    val saved = SavePictureTakenCoroutine(result, activity, Intent(activity, RotateAndCropActivity::class.java)).run()
    if (saved is Intent) {
        AppState.bitmap = activity.applyFilter(AppState.bitmap)
        activity.pendingIntent = saved
        launchRecentTool(activity, result)
    } else {
        activity.binding.progressBar.visibility = View.GONE
        activity.binding.processingView.visibility = View.GONE
    }
    return saved
}

/** Saves picked images as pages: one opens the crop screen, several go back to the document. */
suspend fun saveUrisAndOpenCrop(activity: DocumentScanActivity, uris: List<Uri>): Any {
    var last: Any = Unit
    for (uri in uris) {
        last = savePictureTaken(activity, uri, Intent(activity, RotateAndCropActivity::class.java))
        activity.pageNumber++
    }
    activity.binding.loadingView.visibility = View.GONE
    if (uris.size == 1 && last is Intent) {
        // The crop screen crops AppState.bitmap: the picked picture, with the selected filter as a camera picture has it.
        AppState.bitmap = BitmapFactory.decodeFile(last.getStringExtra("path"))?.let { activity.applyFilter(it) }
        activity.setResult(Activity.RESULT_OK)
        activity.startActivity(last)
        activity.finish()
    } else if (last is Intent) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
    return last
}

/** Writes bitmap as a page (original and cropped as taken, filtered with the selected filter); returns the page id. */
suspend fun saveBitmapAsPage(activity: DocumentScanActivity, bitmap: Bitmap): Any {
    val cache = activity.externalCacheDir
    val stamp = System.currentTimeMillis()
    val original = File(cache, "${stamp}_${activity.pageNumber}1.jpg")
    val cropped = File(cache, "${stamp}_${activity.pageNumber}2.jpg")
    val filtered = File(cache, "${stamp}_${activity.pageNumber}3.jpg")
    withContext(Dispatchers.IO) {
        FileOutputStream(original).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        FileOutputStream(cropped).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        FileOutputStream(filtered).use { activity.applyFilter(bitmap).compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
    val pageId = DocumentDatabase.getDatabase(activity).getPageDao().insertPage(
        Page(0, original.path, cropped.path, filtered.path, activity.documentId, activity.pageNumber)
    )
    activity.pageNumber++
    return pageId
}

/** Each page of a picked PDF becomes a page of the document. */
suspend fun savePdfPages(activity: DocumentScanActivity, uri: Uri): Any {
    val descriptor = activity.contentResolver.openFileDescriptor(uri, "r") ?: return Unit
    try {
        val renderer = PdfRenderer(descriptor)
        try {
            for (index in 0 until renderer.pageCount) {
                val page = renderer.openPage(index)
                val bitmap: Bitmap
                try {
                    bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(android.graphics.Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                } finally {
                    page.close()
                }
                saveBitmapAsPage(activity, bitmap)
            }
        } finally {
            renderer.close()
        }
    } finally {
        descriptor.close()
    }
    activity.binding.loadingView.visibility = View.GONE
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
    return Unit
}

/** Book mode: the picture of an open book is split into its left and right pages. */
suspend fun saveBookPages(activity: DocumentScanActivity, result: PictureResult): Any {
    val data = result.data
    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
    val half = bitmap.width / 2
    saveBitmapAsPage(activity, Bitmap.createBitmap(bitmap, 0, 0, half, bitmap.height))
    saveBitmapAsPage(activity, Bitmap.createBitmap(bitmap, half, 0, bitmap.width - half, bitmap.height))
    activity.binding.progressBar.visibility = View.GONE
    activity.binding.processingView.visibility = View.GONE
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
    return Unit
}
