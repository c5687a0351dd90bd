package app.callbacks2

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.document.db.PageRecord
import com.solmerel.signature.DocumentScanner.BatchDocActivity

@E8.e_2(
    f = "BatchDocActivity.kt",
    l = [404, 405],
    m = "createPDFfromBitmap",
    c = "com.solmerel.signature.DocumentScanner.BatchDocActivity"
)
/**
 * Holds createPDFfromBitmap's locals while it is suspended.
 */
class PdfCreationContinuation(
    val activity: BatchDocActivity,
    completion: E8.c_2
) : E8.c_2(completion) {

    var outerActivity: BatchDocActivity? = null
    var pdfName: String? = null
    var bitmapList: ArrayList<PageRecord>? = null
    var dialog: AlertDialog? = null
    var view: View? = null
    var result: Any? = null
    var stateLabel: Int = 0

    /**
     * Re-enters createPDFfromBitmap with only this continuation; the other arguments are always
     * null on resume.
     */
    override fun o(value: Any?): Any? {
        result = value
        // Sign bit marks this continuation as being resumed
        stateLabel = stateLabel or Int.MIN_VALUE
        return BatchDocActivity.createPDFfromBitmap(activity, null, null, null, null, this)
    }
}
