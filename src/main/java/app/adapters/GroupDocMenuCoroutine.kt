package app.adapters

import app.document.db.DocumentDatabase
import app.document.db.PageRecord

/**
 * Looks up the stored page matching this record's pageId.
 */
class GroupDocMenuCoroutine(private val adapter: GroupDocAdapter, private val document: PageRecord) {

    suspend operator fun invoke() {
        // The activity supplies the Context for the database.
        DocumentDatabase.getDatabase(adapter.activity).pageDao().getPageById(document.pageId)
    }
}
