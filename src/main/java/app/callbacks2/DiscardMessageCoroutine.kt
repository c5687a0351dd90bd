package app.callbacks2

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solmerel.signature.DocumentScanner.BatchDocActivity

@E8.e_2(
    f = "BatchDocActivity.kt",
    l = [288],
    m = "invokeSuspend",
    c = "com.solmerel.signature.DocumentScanner.BatchDocActivity\$discardMessage\$1\$1"
)
/**
 * Builds the PDF from the activity's current pdfname and pages, with dialog and view passed
 * through to createPDFfromBitmap.
 */
class DiscardMessageCoroutine(
    val activity: BatchDocActivity,
    val dialog: AlertDialog,
    val view: View,
    completion: C8.d_2<in DiscardMessageCoroutine>?
) : E8.i_2(2, completion), L8.p_2<X8.B_2, C8.d_2<in Unit>, Any?> {

    var label = 0

    override fun l(value: X8.B_2, completion: C8.d_2<in Unit>): Any? {
        return (i(completion, value) as DiscardMessageCoroutine).o(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(completion: C8.d_2<*>, value: Any?): C8.d_2<*> {
        return DiscardMessageCoroutine(activity, dialog, view, completion as C8.d_2<in DiscardMessageCoroutine>)
    }

    override fun o(result: Any?): Any? {
        val suspended = D8.a_2.COROUTINE_SUSPENDED
        // Label 1 means createPDFfromBitmap already ran and resumed this body, so the resume only
        // finishes with Unit.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y8.g_2.b(result)
        } else {
            y8.g_2.b(result)
            // The name and page list are read once at first entry, so later changes on the
            // activity do not reach this run.
            val currentActivity = activity
            val pdfName = currentActivity.pdfname
            val list = currentActivity.pages
            // Set before the call because the call may resume this body before returning.
            label = 1
            if (BatchDocActivity.createPDFfromBitmap(
                   currentActivity,
                   pdfName,
                   list,
                   dialog,
                   view,
                   this
               ) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
