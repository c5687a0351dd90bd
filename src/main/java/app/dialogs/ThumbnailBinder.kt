/*
 * Renders page 0 of the PDF at a content URI into a bitmap and puts it in an ImageView. The
 * suspend bind opens, renders and closes the document on Dispatchers.IO, then sets the image once
 * withContext returns to the caller's dispatcher, so it must run in a coroutine on the main
 * thread.
 */
package app.dialogs

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.solmerel.signature.NewUI.MergePdfActivity
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThumbnailBinder(
    private val imageView: ImageView,
    private val holder: PdfMergeAdapter.PdfItemViewHolder,
    private val activity: MergePdfActivity,
    private val uri: Uri
) {
    // Renders the first page as a thumbnail off the main thread
    suspend fun bind() {
        val thumbnail = withContext(Dispatchers.IO) {
            val pdfiumCore = PdfiumCore(activity)
            try {
                val parcelFileDescriptor = activity.contentResolver.openFileDescriptor(uri, "r")
                    ?: return@withContext null as Bitmap?
                parcelFileDescriptor.use { f ->
                    val openDocument = pdfiumCore.newDocument(f, null)
                    try {
                    pdfiumCore.openPage(openDocument, 0)
                    val width = pdfiumCore.getPageWidthPoint(openDocument, 0)
                    val height = pdfiumCore.getPageHeightPoint(openDocument, 0)
                    // The page size in points is used as the pixel size, so a 612 by 792 point
                    // page gives a 612 x 792 ARGB_8888 bitmap of about 1.9 MB.
                    val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    pdfiumCore.renderPageBitmap(openDocument, createBitmap, 0, 0, 0, width, height, false)
                    createBitmap
                    } finally {
                        // Only the native document is closed here; the rendered bitmap is returned
                        // and outlives it.
                        pdfiumCore.closeDocument(openDocument)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // A null result, from a missing descriptor or any caught exception, clears the ImageView
        // instead of showing a thumbnail.
        imageView.setImageBitmap(thumbnail)
    }
}
