/*
 * Looks up the activity's current page, writes the activity's bitmap to that page's filtered image
 * location, then returns RESULT_OK and closes the activity. The two-argument invoke wraps the
 * suspend invoke so that launch can run it.
 */
package com.solmerel.signature.DocumentScanner

import android.app.Activity
import app.document.db.DocumentDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class FinishWithResultCoroutine(private val activity: ApplyFilterActivity, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** Runs as a launch block: Java callers hand this object to launch. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { invoke() }
        // Runs the block directly on the given continuation and returns either its result or the
        // suspension marker.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }


    suspend fun invoke() {
        val pageDao = DocumentDatabase.getDatabase(activity).getPageDao()
        val page = pageDao.getPageById(activity.pageId)
        val bitmap=activity.bitmap
        // Save the filtered image
        activity.saveFilteredImage(page!!.filteredImageUri, bitmap!!)
        // This line is reached only if the page and the bitmap are both non-null, because either
        // `!!` above throws first.
        activity.setResult(Activity.RESULT_OK)
        activity.finishAfterTransition()
    }
}
