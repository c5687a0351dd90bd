/*
 * Room data-access interface for pages: insert, lookup, renumbering and deletion by pageId, plus
 * listing and bulk deletion of one document's pages.
 */
package app.document.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PageDao {
    @Insert
    suspend fun insertPage(page: Page): Long

    /**
     * Pages come back sorted by pageNumber, so the list order follows the stored numbering rather
     * than the insertion order.
     */
    @Query("SELECT * FROM pages WHERE documentId = :documentId ORDER BY pageNumber ASC")
    fun getPagesForDocument(documentId: Int): ArrayList<Page>

    @Query("UPDATE pages SET pageNumber = :pageNumber WHERE pageId = :pageId")
    suspend fun updatePageNumber(pageId: Int, pageNumber: Int)

    @Query("DELETE FROM pages WHERE documentId = :documentId")
    fun deletePagesForDocument(documentId: Int)

    /**
     * Returns null when no page has this pageId.
     */
    @Query("SELECT * FROM pages WHERE pageId = :pageId")
    suspend fun getPageById(pageId: Int): Page?

    @Query("DELETE FROM pages WHERE pageId = :pageId")
    suspend fun deletePage(pageId: Int)

}
