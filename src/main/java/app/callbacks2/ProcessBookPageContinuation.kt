/*
 * Holds the suspended state of the activity's processBookPage coroutine. When the coroutine
 * machinery resumes it, invokeSuspend stores the result and calls processBookPage again with this
 * object, which then continues from the saved label. The public fields are slots for values,
 * streams and the bitmap that must survive across suspension points.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package app.callbacks2

import android.graphics.Bitmap

import com.solmerel.signature.DocumentScanner.DocumentScanActivity

import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessBookPageContinuation(
    val activity: DocumentScanActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * The value or failure delivered by the last resume.
     */
    var result: Any? = null
    /**
     * Suspension point reached so far; processBookPage reads it to pick where to continue.
     */
    var label: Int = 0
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null
    var savedSixth: Any? = null
    var savedFile: File? = null
    var savedSeventh: Any? = null
    var croppedStream: FileOutputStream? = null
    var filteredStream: FileOutputStream? = null
    var croppedStreamPage2: FileOutputStream? = null
    var filteredStreamPage2: FileOutputStream? = null
    var savedStreamX: FileOutputStream? = null
    var savedStreamY: FileOutputStream? = null
    var bitmap: Bitmap? = null

    public override fun invokeSuspend(v: Result<Any?>): Any? {
        this.result = v
        // The high bit tells processBookPage that it is resuming with this saved state.
        this.label = this.label or Int.MIN_VALUE
        // The null first argument works because resumption takes its state from this continuation
        // rather than from the argument.
        return (this.activity::processBookPage as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
