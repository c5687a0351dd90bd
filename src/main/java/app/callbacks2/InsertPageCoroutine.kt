/*
 * Inserts a page through the database's page DAO, then logs where the page's original image came
 * from.
 */
package app.callbacks2

import android.util.Log

import com.solmerel.signature.DocumentScanner.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import app.document.db.Page

/**
 * Inserts [page] into the database and logs its original path.
 */
class InsertPageCoroutine(
    private val database: AppDatabase,
    private val page: Page
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int {
        database.getPageDao().insertPage(page)
        // The return value is the Int from Log.d, not an id from the insert.
        return Log.d("PDF_Processing", "Inserted page with original path: ${page.originalImageUri}")
    }
}
