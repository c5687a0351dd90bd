package app.signature.async

import android.app.Activity
import com.solmerel.signature.Activities.ScanSign.CropSignatureActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import state.AppState

/**
 * Confirms the crop of the signature picture: the cropped picture goes back in AppState.bitmap
 * and the crop screen closes with RESULT_OK.
 */
class DialogListener(private val activity: CropSignatureActivity, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cropped = activity.binding.cropView.crop() ?: return
        AppState.bitmap = cropped
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
