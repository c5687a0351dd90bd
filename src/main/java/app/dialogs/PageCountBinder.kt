/*
 * Shows how many pages the PDF at a content URI has, in a TextView. bind is a suspend function: it
 * opens and counts the PDF on Dispatchers.IO, then sets the text after withContext returns to the
 * caller's dispatcher, so it has to be called from a coroutine on the main thread.
 */
package app.dialogs

import android.net.Uri
import android.widget.TextView
import com.solmerel.signature.NewUI.MergePdfActivity
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageCountBinder(
    private val view: TextView,
    private val holder: PdfMergeAdapter.PdfItemViewHolder,
    private val uri: Uri,
    private val activity: MergePdfActivity
) {
    // Counts the pages off the main thread; falls back to 1 when the file can't be read
    suspend fun bind() {
        val pageCount = withContext(Dispatchers.IO) {
            val context = activity
            val pdfiumCore = PdfiumCore(context)
            try {
                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                if (parcelFileDescriptor == null) 1
                else {
                    parcelFileDescriptor.use { f ->
                        val document = pdfiumCore.newDocument(f, null)
                        // closeDocument runs in finally, so the native document is released even
                        // when getPageCount throws, and use then closes the descriptor.
                        try { pdfiumCore.getPageCount(document) } finally { pdfiumCore.closeDocument(document) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                1
            }
        }
        view.text = pageCount.toString()
    }
}
