// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.callbacks2

import android.content.Intent

import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state of [DocumentScanActivity.savePictureTakenAlt].
 */
class SavePictureTakenAltContinuation(
    private val activity: DocumentScanActivity,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    /**
     * Holds the intent across suspension; null until the suspended function stores it.
     */
    var intent: Intent? = null
    var result: Any? = null
    var stateFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the resumed value or wrapped failure for the re-entered function to read.
        this.result = result.value
        stateFlags = stateFlags or Int.MIN_VALUE
        // Calls the unbound reference with the activity as receiver, null as argument and this
        // continuation, returning its result or suspension marker.
        return (DocumentScanActivity::savePictureTakenAlt as (DocumentScanActivity, Any?, Continuation<Any?>) -> Any?)(activity, null, this)
    }
}
