package app.document.db

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Pages are matched by documentId, with no ordering by pageNumber.
 */
data class DocumentWithPages(
    @Embedded val document: Document,
    @Relation(
        parentColumn = "documentId",
        entityColumn = "documentId"
    )
    val pages: ArrayList<Page>
)
