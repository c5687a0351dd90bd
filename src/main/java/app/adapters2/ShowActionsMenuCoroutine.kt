/*
 * Coroutine body, written as a suspend function object, that opens the document database from the
 * view's context and looks up the page with item's pageId through the page DAO. invoke only
 * delegates to execute, and the three-argument constructor ignores the completion it is given.
 */
package app.adapters2

import android.view.View
import app.document.db.DocumentDatabase
import app.document.db.Page

class ShowActionsMenuCoroutine(
    val view: View,
    val item: Page
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form Java launches: BuildersKt.launch(scope, context, start, ShowActionsMenuCoroutine(view, page, null)). */
    constructor(view: View, item: Page, completion: kotlin.coroutines.Continuation<*>?) : this(view, item)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        execute()
    }
    suspend fun execute() {

        val context = view.context
        val db = DocumentDatabase.getDatabase(context)
        val pageDao = db.getPageDao()

        pageDao.getPageById(item.pageId)
    }
}
