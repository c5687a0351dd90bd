/*
 * Shows the progress indicator, then sets a blurred snapshot taken from the activity as the frame
 * container's background and makes that container visible. Because it changes views, it must run
 * on the main thread.
 */
package app.watermark2

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class ApplyFinalImageWatermarkLambda(private val activity: WatermarkActivity) {
    suspend operator fun invoke() {

        activity.binding.progressIndicator.visibility = View.VISIBLE

        val blurredBitmap = activity.captureBlurredBackground()
        val blurredDrawable = BitmapDrawable(activity.resources, blurredBitmap)

        activity.binding.frameContainer.apply {

            // Set the blurred background
            background = blurredDrawable

            visibility = View.VISIBLE
        }

    }
}
