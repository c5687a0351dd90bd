/*
 * Room row for the documents table, holding a document's name, default image URI and DocumentType;
 * a documentId of 0 on insert lets SQLite assign the key.
 */
package app.document.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.solmerel.signature.DocumentScanner.DocumentScanActivity

@Entity(tableName = "documents")
data class Document(
    @PrimaryKey(autoGenerate = true) @JvmField val documentId: Int,
    @JvmField val documentName: String,
    @JvmField val defaultImageUri: String,
    @JvmField val type: DocumentScanActivity.DocumentType
)
