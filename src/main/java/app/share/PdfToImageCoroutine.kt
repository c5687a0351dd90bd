/*
 * Renders every page of the PDF open in a PDFView into bitmaps with Pdfium, saves them through
 * FileSharingHelper, and opens a system chooser to share them as images. The class is a suspend
 * function object, so it can be launched directly as a coroutine block. The constructor that takes
 * a Continuation drops that argument. The rendered bitmaps are added to the caller's list.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.graphics.createBitmap
import com.solmerel.signature.documenteditor.pdfeditor.pdfviewer.PDFView
import com.desoline.android.pdfreader.pdfium.PdfiumCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import java.util.ArrayList

class PdfToImageCoroutine(
    private val pdfView: PDFView,
    private val context2: Context,
    private val bitmaps: ArrayList<Bitmap>,
    private val helper: FileSharingHelper
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java launch sites use (BuildersKt.launch with the block as Function2). */
    constructor(
        pdfView: PDFView,
        context2: Context,
        bitmaps: ArrayList<Bitmap>,
        helper: FileSharingHelper,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(pdfView, context2, bitmaps, helper)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val pageCount = pdfView.pageCount
        val pdfDoc = pdfView.pdfFile.pdfDocument
        // The new PdfiumCore works on the document that the PDFView already holds and does not
        // reopen the file.
        val renderer = PdfiumCore(context2)

        for (i in 0 until pageCount) {
            renderer.openPage(pdfDoc, i)
            // The bitmap is sized in page points, so a 595x842-point page gives a 595x842 bitmap.
            val pageW = renderer.getPageWidthPoint(pdfDoc, i)
            val pageH = renderer.getPageHeightPoint(pdfDoc, i)
            val bitmap = createBitmap(pageW, pageH)
            renderer.renderPageBitmap(pdfDoc, bitmap, i, 0, 0, pageW, pageH, false)
            // Bitmaps are appended, so any already in the passed list are saved and shared too.
            bitmaps.add(bitmap)
        }

        val imageUris = helper.saveBitmapsAsTempFiles(context2, bitmaps)

        // The share intent and the chooser are built and started on the main dispatcher.
        withContext(Dispatchers.Main) {
            val imageUris = helper.saveBitmapsAsTempFiles(context2, bitmaps)
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "image/*"
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
                // The read grant lets the receiving app open the content URIs.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context2.startActivity(Intent.createChooser(intent, "Share as Image"))
        }
    }
}
