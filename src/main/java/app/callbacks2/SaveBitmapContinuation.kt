// ContinuationImpl and Result.value are internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.callbacks2

import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import java.io.FileNotFoundException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation state of [DocumentScanActivity.saveBitmapAndApplyFilter].
 */
class SaveBitmapContinuation(
    private val activity: DocumentScanActivity,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    /**
     * These fields keep values of the suspended function across suspension points; they stay null
     * or zero until that function stores them.
     */
    var host: DocumentScanActivity? = null
    var value: Any? = null
    var extra: Any? = null
    var fileRef: Ref.ObjectRef<*>? = null
    var bitmapRef: Ref.ObjectRef<*>? = null
    var result: Any? = null
    var stateFlags: Int = 0

    @Throws(FileNotFoundException::class)
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the resumed outcome, a value or a wrapped failure, for the re-entered function to
        // read.
        this.result = result.value
        // Sets the sign bit, which the re-entered function can test to recognise that this
        // continuation is being resumed.
        stateFlags = stateFlags or Int.MIN_VALUE
        // Re-enters saveBitmapAndApplyFilter with null as its argument and this object as
        // continuation, returning its result or suspension marker.
        return (activity::saveBitmapAndApplyFilter as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
