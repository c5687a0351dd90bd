/*
 * Suspend function object that, when invoked in a coroutine scope, calls
 * WatermarkActivity.applyFinalWatermark on the stored activity.
 */
package app.watermark2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class WatermarkInitViewsThree(private val waterMark: WatermarkActivity, completion: Continuation<*>? = null) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WatermarkActivity.applyFinalWatermark(waterMark)
    }
}
