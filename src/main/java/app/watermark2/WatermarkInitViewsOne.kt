package app.watermark2

import kotlinx.coroutines.CoroutineScope
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

/**
 * Runs saveWatermarkImage on the activity within the caller's coroutine scope.
 */
suspend fun CoroutineScope.WatermarkInitViewsOne(waterMark: WatermarkActivity) {
    waterMark.saveWatermarkImage()
}
