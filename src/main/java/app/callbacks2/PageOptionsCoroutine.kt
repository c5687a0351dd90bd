package app.callbacks2

import app.document.db.DocumentDatabase
import app.document.db.PageRecord
import com.solmerel.signature.DocumentScanner.PageSliderActivity

@E8.e_2(
    f = "PageSliderActivity.kt",
    l = [153],
    m = "invokeSuspend",
    c = "com.solmerel.signature.DocumentScanner.PageSliderActivity\$setPageOptions\$3\$1"
)
/**
 * Coroutine body that loads the page with pageItem's id from the page DAO; the loaded record is
 * not used here.
 */
class PageOptionsCoroutine(
    val activity: PageSliderActivity,
    val pageItem: PageRecord,
    completion: C8.d_2<in PageOptionsCoroutine>?
) : E8.i_2(2, completion), L8.p_2<X8.B_2, C8.d_2<in Unit>, Any?> {

    var label = 0

    override fun l(value: X8.B_2, completion: C8.d_2<in Unit>): Any? {
        return (i(completion, value) as PageOptionsCoroutine).o(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(completion: C8.d_2<*>, value: Any?): C8.d_2<*> {
        return PageOptionsCoroutine(activity, pageItem, completion as C8.d_2<in PageOptionsCoroutine>)
    }

    override fun o(value: Any?): Any? {
        val coroutine_suspended = D8.a_2.COROUTINE_SUSPENDED
        // Label 0 means first entry and 1 means resumed after getPageById suspended; any other
        // value is an invalid state.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y8.g_2.b(value)
        } else {
            y8.g_2.b(value)
            val pageDao = DocumentDatabase.getDatabase(activity).pageDao()
            // Set before the call so a resume re-enters o through the label 1 branch.
            label = 1
            // On suspension the marker is returned and the body finishes with Unit when resumed.
            if (pageDao.getPageById(pageItem.pageId, this) == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
