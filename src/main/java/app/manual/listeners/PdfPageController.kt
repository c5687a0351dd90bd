package app.manual.listeners

import com.solmerel.signature.New_UI.ManualSign.ManualActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the hand-drawn signature as a one-page PDF (the confirm dialog's PDF choice).
 */
class PdfPageController(private val activity: ManualActivity, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.createPdf(activity, activity.rasm_Context.exportBitmap())
    }
}
