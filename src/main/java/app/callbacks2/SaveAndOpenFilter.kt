package app.callbacks2

import com.solmerel.signature.DocumentScanner.RotateAndCropActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block of RotateAndCropActionListener (always-crop mode): saves the cropped page, then
 * opens the filter screen, as RotateAndCropActivity.saveAndOpenFilter() does.
 */
internal class SaveAndOpenFilter(private val activity: RotateAndCropActivity, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        activity.saveAndOpenFilter()
        return Unit
    }
}
