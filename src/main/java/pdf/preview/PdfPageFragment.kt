/*
 * Displays page 0 of the PDF named by the "pdf_path" argument. onCreate stores the path;
 * onCreateView opens the file read-only, renders the page into a bitmap for the ImageView and
 * registers AspectRatioLayoutListener to fit the card to the page's ratio. All PDF resources are
 * closed before the view is returned.
 */
package pdf.preview

import base.BaseFragment
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solmerel.signature.R
import java.io.File
import java.io.IOException

class PdfPageFragment : BaseFragment() {
    var pdfPath: String? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = getArguments()
        if (arguments != null) {
            pdfPath = arguments.getString("pdf_path")
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val currentView = layoutInflater.inflate(R.layout.fragment_pdf_page, viewGroup, false)
        val view = currentView.findViewById<ImageView>(R.id.imageViewPdfPage)
        var pdfRenderer: PdfRenderer? = null
        var pdfRendererPage: PdfRenderer.Page? = null
        var parcelFileDescriptor: ParcelFileDescriptor? = null
        try {
            // A null path returns the inflated layout with no image, and the finally block still
            // runs.
            parcelFileDescriptor = ParcelFileDescriptor.open(
                File(pdfPath ?: return currentView),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            val renderer = PdfRenderer(parcelFileDescriptor).also { pdfRenderer = it }
            // A document with no pages leaves the ImageView blank.
            if (renderer.pageCount > 0) {
                val pdfRendererPage2: PdfRenderer.Page =
                    renderer.openPage(0).also { pdfRendererPage = it }
                val pageWidth = pdfRendererPage2.width
                val pageHeight = pdfRendererPage2.height
                val similarity = 1
                // The page size is in points, so a 612x792 page gives a 612x792-pixel bitmap.
                val createBitmap =
                    Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
                // Mode 1 equals RENDER_MODE_FOR_DISPLAY, and a null clip and matrix stretch the
                // page over the whole bitmap.
                pdfRendererPage2.render(createBitmap, null, null, similarity)
                view.setImageBitmap(createBitmap)
                view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(AspectRatioLayoutListener(pageWidth, pageHeight, view))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The page must close before its renderer, and the renderer before the descriptor it
            // reads. The rendered bitmap stays valid afterward.
            pdfRendererPage?.close()
            pdfRenderer?.close()
            parcelFileDescriptor?.close()
        }
        return currentView
    }
}
