// ContinuationImpl, DebugMetadata and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.callbacks2

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.document.db.Page
import com.solmerel.signature.DocumentScanner.BatchDocActivity
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(
    f = "BatchDocActivity.kt",
    l = [404, 405],
    m = "createPDFfromBitmap",
    c = "com.solmerel.signature.DocumentScanner.BatchDocActivity"
)
/**
 * Holds the state of BatchDocActivity.createPDFfromBitmap while that call is suspended. The fields
 * keep its arguments and progress between the suspension and the resume.
 */
class PdfCreationContinuation(
    val activity: BatchDocActivity,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var outerActivity: BatchDocActivity? = null
    var pdfName: String? = null
    var bitmapList: ArrayList<Page>? = null
    var dialog: AlertDialog? = null
    var view: View? = null
    var result: Any? = null
    /**
     * The low bits hold the step to continue from. invokeSuspend sets the sign bit before
     * re-entering.
     */
    var stateLabel: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // Keeps the resume value for createPDFfromBitmap to read once it is re-entered.
        result = value.value
        // Sign bit marks this continuation as being resumed
        stateLabel = stateLabel or Int.MIN_VALUE
        // Re-enters with null arguments. The earlier inputs survive only in this object's fields,
        // such as pdfName and bitmapList.
        return BatchDocActivity.createPDFfromBitmap(activity, null, null, null, null, this)
    }
}
