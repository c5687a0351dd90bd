// SuspendLambda, DebugMetadata and Result.throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solmerel.signature.DocumentScanner.BatchDocActivity

@DebugMetadata(
    f = "BatchDocActivity.kt",
    l = [288],
    m = "invokeSuspend",
    c = "com.solmerel.signature.DocumentScanner.BatchDocActivity\$discardMessage\$1\$1"
)
/**
 * Coroutine body that builds a PDF from the activity's current pdfname and pages by calling
 * BatchDocActivity.createPDFfromBitmap. It passes itself as that call's continuation, so finishing
 * the PDF resumes this object.
 */
class DiscardMessageCoroutine(
    val activity: BatchDocActivity,
    val dialog: AlertDialog,
    val view: View,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    /**
     * State: 0 means not started and 1 means waiting on createPDFfromBitmap. invokeSuspend rejects
     * any other value.
     */
    var label = 0

    override fun invoke(value: CoroutineScope, completion: Continuation<in Unit>): Any? {
        // Each invoke builds a fresh instance bound to the given completion and starts it with
        // Unit, so every launch runs with its own label.
        return (create(value, completion) as DiscardMessageCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DiscardMessageCoroutine(activity, dialog, view, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resume, a failed PDF creation is rethrown here. A success falls through to Unit,
            // and its value goes unread.
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val currentActivity = activity
            val pdfName = currentActivity.pdfname
            val list = currentActivity.pages
            // Advanced before the call because createPDFfromBitmap may suspend and later resume
            // this object, which must then take the label 1 branch.
            label = 1
            if (BatchDocActivity.createPDFfromBitmap(
                   currentActivity,
                   pdfName,
                   list,
                   dialog,
                   view,
                   this
               ) === suspended) {
                // Returning the marker tells the caller this body is suspended. The finish arrives
                // later through invokeSuspend.
                return suspended
            }
        }
        return Unit
    }
}
