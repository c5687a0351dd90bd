/*
 * Puts a finished preview bitmap into the activity's zoom image view. As a view call, it must run
 * on the main thread.
 */
package app.watermark2

import android.graphics.Bitmap
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class CreateWatermarkUiLambda(
    private val activity: WatermarkActivity,
    private val previewBitmap: Bitmap
) {
    suspend operator fun invoke() {
        activity.binding.zoomImage.setImageBitmap(previewBitmap)
    }
}
