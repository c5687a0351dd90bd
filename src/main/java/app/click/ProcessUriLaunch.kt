package app.click

import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launch block for a PDF picked on the watermark screen (app.click.CallbackDispatcher): runs
 * processUriCoroutine() on the activity.
 */
class ProcessUriCoroutine(private val activity: PdfWatermarkActivity1, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.processUriCoroutine()
    }
}

/**
 * Launch block of the watermark screen's save menu item (app.click.WatermarkCallbacks): saves the
 * watermarked PDF (initViewsCoroutine()).
 */
class StampSelectListener(private val activity: PdfWatermarkActivity1, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.initViewsCoroutine()
    }
}
