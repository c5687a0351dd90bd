/*
 * Room data-access interface for documents and their page counts. The non-suspend methods run
 * synchronously on the calling thread and the suspend ones from coroutines. observeDocument
 * returns LiveData that Room re-queries whenever the documents or pages tables change.
 */
package app.document.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.solmerel.signature.DocumentScanner.DocumentScanActivity

@Dao
interface DocumentDao {
    @Insert
    fun insertDocument(document: Document): Long

    /**
     * The document's pages go too, through the CASCADE foreign key declared on pages.
     */
    @Query("DELETE FROM documents WHERE documentId = :documentId")
    fun deleteDocument(documentId: Int)

    @Query("SELECT * FROM documents WHERE documentId = :documentId")
    fun observeDocument(documentId: Int): LiveData<DocumentWithPages>

    @Query("SELECT * FROM documents")
    fun getAllDocuments(): ArrayList<Document>

    @Query("SELECT * FROM documents WHERE documentId = :documentId")
    fun getDocumentWithPages(documentId: Int): DocumentWithPages

    @Query("SELECT COUNT(*) FROM pages WHERE documentId = :documentId")
    fun getPageCount(documentId: Int): Int?

    @Query("SELECT * FROM documents WHERE documentId = :documentId")
    suspend fun findDocumentById(documentId: Int): Document?

    @Query("UPDATE documents SET type = :type WHERE documentId = :documentId")
    suspend fun updateDocumentType(documentId: Int, type: DocumentScanActivity.DocumentType)

}
