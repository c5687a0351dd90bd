// SuspendLambda, DebugMetadata and Result.throwOnFailure are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.callbacks2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import app.document.db.DocumentDatabase
import app.document.db.Page
import com.solmerel.signature.DocumentScanner.PageSliderActivity

@DebugMetadata(
    f = "PageSliderActivity.kt",
    l = [153],
    m = "invokeSuspend",
    c = "com.solmerel.signature.DocumentScanner.PageSliderActivity\$setPageOptions\$3\$1"
)
/**
 * Coroutine body that fetches the captured page again by its pageId from DocumentDatabase's page
 * DAO. It suspends itself until that fetch completes.
 */
class PageOptionsCoroutine(
    val activity: PageSliderActivity,
    val pageItem: Page,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    /**
     * 0 means the fetch has not started and 1 means it is in flight. Other values make
     * invokeSuspend throw.
     */
    var label = 0

    override fun invoke(value: CoroutineScope, completion: Continuation<in Unit>): Any? {
        // Each start gets a separate instance via create, so the label always begins at 0 for a
        // new launch.
        return (create(value, completion) as PageOptionsCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies the captured activity and page into the new instance. Only the completion
        // changes.
        return PageOptionsCoroutine(activity, pageItem, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // The suspension marker is read once, so both the return check and the returned value use
        // the same object.
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failure from the resumed fetch surfaces here as an exception. Otherwise the method
            // returns Unit.
            value.throwOnFailure()
        } else {
            value.throwOnFailure()
            // The database is obtained from the activity context each time the body starts.
            val pageDao = DocumentDatabase.getDatabase(activity).getPageDao()
            // Set before the call so a resume re-enters invokeSuspend through the label 1 branch.
            label = 1
            // The lambda runs with this object as its continuation. A suspended fetch returns the
            // marker up the call chain.
            if ((suspend { pageDao.getPageById(pageItem.pageId) }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
