package com.solmerel.signature.DocumentScanner

import app.document.db.DocumentDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * page!! throws when getPageById returns null, so no image is saved without a page.
 */
class SaveFilteredPageCoroutine(private val activity: ApplyFilterActivity, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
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
    }
}
