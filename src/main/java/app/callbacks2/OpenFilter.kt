package app.callbacks2

import com.solmerel.signature.DocumentScanner.RotateAndCropActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of RotateAndCropActionListener (crop confirmed): opens the filter screen for the
 * cropped page, as RotateAndCropActivity.openFilter() does.
 */
internal class OpenFilter(private val activity: RotateAndCropActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.openFilter()
        return Unit
    }
}
