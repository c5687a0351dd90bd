/*
 * Prepares the watermark screen once a PDF Uri is known. It reads the page count, shows the
 * editing panels, renders the first page into sourceBitmap on the IO dispatcher, then fills the
 * page labels, wires the page-range buttons and refreshes the preview. Because withContext
 * suspends, the labels and listeners are only set after rendering finishes.
 */
package app.click

import kotlinx.coroutines.Dispatchers
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.R
import com.desoline.android.pdfreader.pdfium.PdfDocument
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import java.io.IOException
import kotlinx.coroutines.withContext

suspend fun PdfWatermarkActivity1.processUriCoroutine() {
    repeatCount = loadPdfPageCount(uri, null)
    // The range starts as the whole document, ending at the last page.
    endPage = repeatCount
    binding.rightPanel.visibility = View.GONE
    binding.leftPanel.visibility = View.VISIBLE
    binding.scrollContainer.visibility = View.VISIBLE
    menuItemVisible = true
    sourceBitmap = withContext(Dispatchers.IO) {
        // Render the first page of the PDF into a bitmap
        val fileUri = uri
        var bitmap: Bitmap? = null
        val pdfPassword = password
        val core = PdfiumCore(this@processUriCoroutine)
        var descriptor: ParcelFileDescriptor? = null
        var document: PdfDocument? = null
        try {
            descriptor = contentResolver.openFileDescriptor(fileUri, "r")
            // An empty password is treated like no password.
            document = if (pdfPassword != null && pdfPassword.length != 0) {
                core.newDocument(descriptor, pdfPassword)
            } else {
                core.newDocument(descriptor, null)
            }
            core.openPage(document, 0)
            val width = core.getPageWidthPoint(document)
            val height = core.getPageHeightPoint(document)
            // The page is rendered at its size in points, one pixel per point.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            core.renderPageBitmap(document, bitmap, 0, 0, 0, width, height, false)
        } catch (e: IOException) {
            Log.e("TAG", "Error opening PDF file", e)
        } catch (e: IllegalArgumentException) {
            Log.e("TAG", "Password protected PDF or invalid password", e)
        } finally {
            // When no document was created, the descriptor is closed directly. IOException and
            // IllegalArgumentException are only logged, so sourceBitmap may end up null.
            if (document != null) {
                core.closeDocument(document)
            } else {
                descriptor?.close()
            }
        }
        bitmap
    }
    menuItemVisible = true
    binding.toolbar.menu.findItem(R.id.done).isVisible = menuItemVisible
        binding.titleText.text = startPage.toString()
        binding.unitLabel.text = endPage.toString()
        binding.closeImage.setOnClickListener(WatermarkClickListener(this, 2))
        // ActionClickListener ids 5 and 6 step the start and end page down.
        binding.previewImage.setOnClickListener(ActionClickListener(this, 5))
        binding.dropdownImage.setOnClickListener(WatermarkClickListener(this, 3))
        binding.unitImage.setOnClickListener(ActionClickListener(this, 6))
        updateWatermarkPreview()



}
