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
    l = [252],
    m = "invokeSuspend",
    c = "com.solmerel.signature.DocumentScanner.PageSliderActivity\$showMoreBottomSheet\$8\$1"
)
/**
 * Coroutine body that looks up the captured page by its pageId through the page DAO of
 * DocumentDatabase. It runs the lookup as a suspend lambda with itself as the continuation.
 */
class PageMoreOptionsCoroutine(
    val activity: PageSliderActivity,
    val pageItem: Page,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    /**
     * State: 0 before the lookup starts and 1 while waiting on it. invokeSuspend throws on any
     * other value.
     */
    var label = 0

    override fun invoke(value: CoroutineScope, completion: Continuation<in Unit>): Any? {
        // Builds a new instance for the given completion and runs it at once with a Unit result.
        return (create(value, completion) as PageMoreOptionsCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PageMoreOptionsCoroutine(activity, pageItem, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A resumed lookup that failed is rethrown. A successful value is left unused, and the
            // body ends with Unit.
            value.throwOnFailure()
        } else {
            value.throwOnFailure()
            // Gets the database from the activity context on each run.
            val pageDao = DocumentDatabase.getDatabase(activity).getPageDao()
            label = 1
            // If the lookup returns without suspending, control falls through to Unit. If it
            // suspends, the marker is passed upward and the lookup later resumes this object at
            // label 1.
            if ((suspend { pageDao.getPageById(pageItem.pageId) }).startCoroutineUninterceptedOrReturn(this) == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
