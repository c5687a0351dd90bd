/*
 * Writes the activity's bitmap to the given path and opens BatchDocActivity with that path in the
 * "path" extra. A null path does nothing. ApplyFilterActivity stays open on both paths.
 */
package com.solmerel.signature.DocumentScanner

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class OpenBatchDocCoroutine(private val path: String?,private val activity: ApplyFilterActivity, completion: Continuation<*>?) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** Runs as a launch block: Java callers hand this object to launch. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { invoke() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }


    suspend fun invoke() {
        if (path!=null){
            val bitmap=activity.bitmap
            // The save call returns before the intent is built, so BatchDocActivity starts only
            // after the save.
            activity.saveFilteredImage(path, bitmap!!)
            val intent= Intent(activity,BatchDocActivity::class.java)
            intent.putExtra("path",path)
            activity.startActivity(intent)
        }
    }
}
