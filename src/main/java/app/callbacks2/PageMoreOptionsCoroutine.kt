package app.callbacks2

import app.document.db.DocumentDatabase
import app.document.db.PageRecord
import com.solmerel.signature.DocumentScanner.PageSliderActivity

@E8.e_2(
    f = "PageSliderActivity.kt",
    l = [252],
    m = "invokeSuspend",
    c = "com.solmerel.signature.DocumentScanner.PageSliderActivity\$showMoreBottomSheet\$8\$1"
)
/**
 * Same body as PageOptionsCoroutine, launched from the more-options sheet: it looks up pageItem's
 * id in the page DAO and ignores the record.
 */
class PageMoreOptionsCoroutine(
    val activity: PageSliderActivity,
    val pageItem: PageRecord,
    completion: C8.d_2<in PageMoreOptionsCoroutine>?
) : E8.i_2(2, completion), L8.p_2<X8.B_2, C8.d_2<in Unit>, Any?> {

    var label = 0

    override fun l(value: X8.B_2, completion: C8.d_2<in Unit>): Any? {
        return (i(completion, value) as PageMoreOptionsCoroutine).o(Unit)
    }

    @Suppress("UNCHECKED_CAST")
    override fun i(completion: C8.d_2<*>, value: Any?): C8.d_2<*> {
        return PageMoreOptionsCoroutine(activity, pageItem, completion as C8.d_2<in PageMoreOptionsCoroutine>)
    }

    override fun o(value: Any?): Any? {
        val coroutine_suspended = D8.a_2.COROUTINE_SUSPENDED
        // Label 0 is the first run and 1 is a resume after getPageById; other values are rejected.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            y8.g_2.b(value)
        } else {
            y8.g_2.b(value)
            val pageDao = DocumentDatabase.getDatabase(activity).pageDao()
            // Must be set before the suspending call so a resume skips the lookup.
            label = 1
            if (pageDao.getPageById(pageItem.pageId, this) == coroutine_suspended) {
                return coroutine_suspended
            }
        }
        return Unit
    }
}
