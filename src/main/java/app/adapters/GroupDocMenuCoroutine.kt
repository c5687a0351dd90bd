package app.adapters

import app.document.db.DocumentDatabase
import app.document.db.Page

/**
 * Deletes the stored page matching this record's pageId.
 */
class GroupDocMenuCoroutine(private val adapter: GroupDocAdapter, private val document: Page) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /** The form Java launches: BuildersKt.launch(scope, context, start, GroupDocMenuCoroutine(adapter, page, null)). */
    constructor(adapter: GroupDocAdapter, document: Page, completion: kotlin.coroutines.Continuation<*>?) : this(adapter, document)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        // The activity supplies the Context for the database.
        DocumentDatabase.getDatabase(adapter.activity).getPageDao().deletePage(document.pageId)
    }
}
