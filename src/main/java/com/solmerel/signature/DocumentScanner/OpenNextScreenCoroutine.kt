/*
 * Saves the filtered bitmap for the current page, then picks the next screen from the document's
 * page count. A count of 1 continues scanning in DocumentScanActivity. A count of 2 opens
 * IDCardPreviewActivity, with the bitmap passed through AppState. Both routes forward the result
 * and close this activity.
 */
package com.solmerel.signature.DocumentScanner

import android.content.Intent
import state.AppState
import app.document.db.DocumentDatabase
import com.solmerel.signature.DocumentScanner.idcard.IDCardPreviewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class OpenNextScreenCoroutine(private val activity: ApplyFilterActivity, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** Runs as a launch block: Java callers hand this object to launch. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { invoke() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }


    suspend fun invoke() {
        val pageDao = DocumentDatabase.getDatabase(activity).getPageDao()
        val page = pageDao.getPageById(activity.pageId)
        val bitmap=activity.bitmap
        // Save the filtered image
        activity.saveFilteredImage(page!!.filteredImageUri, bitmap!!)
        // A null count falls back to 1, which takes the scan route. Any other count matches no
        // branch, so the page is saved and the activity stays open.
        val count = DocumentDatabase.getDatabase(activity).getDocumentDao().getPageCount(activity.documentId) ?: 1
        //count=2 indicates new ID Card/ Passport - open NewId Card/ Passport Screen
        // count=1 indicates new Document - open DocumentScreen
        when (count) {
            1 -> {
                val intent = Intent(activity, DocumentScanActivity::class.java).apply {
                    // This is the next page number: with one stored page, the scanner is asked for
                    // page 2.
                    putExtra("key_page_number", count+1)
                    putExtra("key_page_id", activity.pageId)
                    putExtra("key_document_id", activity.documentId)
                    // Hands this activity's result target on, so whoever started
                    // ApplyFilterActivity gets its reply from the next screen.
                    flags =
                        Intent.FLAG_ACTIVITY_FORWARD_RESULT
                }
                activity.startActivity(intent)
                activity.finishAfterTransition()

            }
            2 -> {
                // The bitmap goes through the shared AppState instead of an intent extra.
                AppState.bitmap = activity.bitmap!!
                val intent = Intent(
                    activity,
                    IDCardPreviewActivity::class.java
                ).apply {
                    putExtra(
                        "key_document_id",
                        activity.documentId
                    )
                    putExtra("key_page_id", activity.pageId)
                    flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
                }
                activity.startActivity(intent)
                activity.finishAfterTransition()
            }
        }
    }
}
