package app.watermark2

import kotlinx.coroutines.CoroutineScope
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

/**
 * Same body as WatermarkInitViewsThree: calls applyFinalWatermark on the activity.
 */
suspend fun CoroutineScope.WatermarkInitViewsTwo(waterMark: WatermarkActivity) {
    waterMark.applyFinalWatermark()
}
