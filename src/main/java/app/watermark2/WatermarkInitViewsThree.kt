package app.watermark2

import kotlinx.coroutines.CoroutineScope
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

/**
 * Same body as WatermarkInitViewsTwo: calls applyFinalWatermark on the activity.
 */
suspend fun CoroutineScope.WatermarkInitViewsThree(waterMark: WatermarkActivity) {
    waterMark.applyFinalWatermark()
}
