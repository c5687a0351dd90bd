/*
 * Prepares the watermark screen for the PDF at the activity's uri. It sets the page range to the
 * whole document and switches the panels, then renders the first page to a bitmap on the IO
 * dispatcher. That bitmap, or null if opening failed, becomes the activity's base bitmap before
 * click listeners are set and the preview and menu are refreshed, so those later calls see it. The
 * view changes run on the caller's dispatcher, outside withContext, so the caller must be on the
 * main thread.
 */
package app.watermark2

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

internal suspend fun processUri(activity: WatermarkActivity) {
    val uri = activity.uri

    // The page count is read with a null password. spacing keeps it, and endPage starts equal to
    // it, so the default range ends at the last page; WatermarkClickListener never raises endPage
    // above spacing.
    activity.spacing = activity.getPdfPageCount(uri, null)
    activity.endPage = activity.spacing

    activity.binding.rightPanel.visibility = View.GONE
    activity.binding.leftPanel.visibility = View.VISIBLE
    activity.binding.scrollContainer.visibility = View.VISIBLE
    activity.menuItemVisible = true

    // renders the first page of the PDF off the main thread
    val bmp = withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        val documentUri = activity.uri
        val password = activity.password
        val pdfiumCore = PdfiumCore(activity)
        try {
            val fd = activity.contentResolver.openFileDescriptor(documentUri, "r")
            try {
                // An empty password is treated the same as no password and passed as null.
                val pdfDocument =
                    if (password != null && password.isNotEmpty()) pdfiumCore.newDocument(fd, password)
                    else pdfiumCore.newDocument(fd, null)
                try {
                    // Only page index 0 is opened and rendered, at the page's own width and height
                    // with no offset.
                    pdfiumCore.openPage(pdfDocument, 0)
                    val width = pdfiumCore.getPageWidth(pdfDocument)
                    val height = pdfiumCore.getPageHeight(pdfDocument)
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height, false)
                } finally {
                    // The finally blocks close the document and then the descriptor even when
                    // rendering throws. The catches below only log, leaving bitmap null, so an
                    // unreadable or locked PDF gives a null base bitmap rather than an exception.
                    pdfiumCore.closeDocument(pdfDocument)
                }
            } finally {
                fd?.close()
            }
        } catch (ioe: IOException) {
            Log.e("TAG", "Error opening PDF file", ioe)
        } catch (iae: IllegalArgumentException) {
            Log.e("TAG", "Password protected PDF or invalid password", iae)
        }
        bitmap
    }

    activity.baseBitmap = bmp
    activity.setupClickListeners()
    WatermarkActivity.updatePreview(activity)
    activity.updateMenuVisibility()
}
