/*
 * Room result type pairing one documents row with every pages row whose documentId matches it,
 * which Room loads with a second query.
 */
package app.document.db

import androidx.room.Embedded
import androidx.room.Relation

data class DocumentWithPages(
    @JvmField
    @Embedded val document: Document,
    @JvmField
    @Relation(
        parentColumn = "documentId",
        entityColumn = "documentId"
    )
    val pages: ArrayList<Page>
)
