// ContinuationImpl and DebugMetadata are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.photo

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

/**
 * Keeps saveBitmap's locals across suspensions: savedView and output hold the view and the Mutex,
 * and label holds the resume point.
 */
@DebugMetadata(c = "ja.burhanrashid52.photoeditor.ImageFilterView", f = "ImageFilterView.kt", l = [269, 124], m = "saveBitmap\$photoeditor_release")
class SaveBitmapContinuation(val view: PhotoFilterView, completion: ContinuationImpl?): ContinuationImpl(completion) {

    var savedView: PhotoFilterView? = null
    var output: Mutex? = null
    /**
     * Holds the value delivered by the most recent resume.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resumption, so saveBitmap restores its state from this
        // object instead of starting over.
        label = label or Int.MIN_VALUE
        return view.saveBitmap(this)
    }
}
