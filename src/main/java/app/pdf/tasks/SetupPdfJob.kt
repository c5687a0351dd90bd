/*
 * Loads the activity's PDF into the pdfView preview, opening on page 0 with horizontal swiping and
 * height fit, once the page count check passes.
 */
package app.pdf.tasks

import android.view.View
import app.annotation.FitPolicy
import com.solmerel.signature.NewUI.AddPdfPageNumbersActivity

suspend fun AddPdfPageNumbersActivity.setupPdfJob() {
    // Load current preview
    val totalPages = getNumberOfPagesInPdf(pdfUri, password)
    // A page count of -1 returns before loading, so pdfView is not made visible.
    if (totalPages == -1) {
        return
    }
    binding!!.apply {
        pdfView.fromUri(pdfUri)
            .defaultPage(0)
            .swipeHorizontal(true)
            .password(password)
            .enableAntialiasing(true)
            .annotationRendering(true)
            .fitPolicy(FitPolicy.HEIGHT)
            .load()
        pdfView.visibility = View.VISIBLE
    }
}
