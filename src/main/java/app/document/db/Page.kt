/*
 * Room row for the pages table: one scanned page with three image URIs and its position within its
 * parent document.
 */
package app.document.db

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a documents row deletes its pages through CASCADE, and the documentId index keeps that
 * cascade and the per-document page lookups from scanning the whole table.
 */
@Entity(
    tableName = "pages",
    foreignKeys = [
        ForeignKey(
            entity = Document::class,
            parentColumns = ["documentId"],
            childColumns = ["documentId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["documentId"])]
)
data class Page(
    @PrimaryKey(autoGenerate = true) @JvmField val pageId: Int,
    @JvmField val originalImageUri: String,
    @JvmField val croppedImageUri: String,
    @JvmField val filteredImageUri: String,
    @JvmField val documentId: Int, // Foreign key to the Document table
    @JvmField val pageNumber: Int

)
