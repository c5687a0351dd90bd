/*
 * Works like the image variant, but first disables the view trees of the left panel and the scroll
 * container, so those panels stop taking input while the frame container is shown over a blurred
 * snapshot of the screen.
 */
package app.watermark2

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class ApplyFinalWatermarkLambda(private val activity: WatermarkActivity) {
    suspend operator fun invoke() {

        activity.binding.progressIndicator.visibility = View.VISIBLE
        WatermarkActivity.disableViewTree(activity.binding.leftPanel)
        WatermarkActivity.disableViewTree(activity.binding.scrollContainer)

        val blurredBitmap = activity.captureBlurredBackground()
        val blurredDrawable = BitmapDrawable(activity.resources, blurredBitmap)

        activity.binding.frameContainer.apply {

            // Set the blurred background
            background = blurredDrawable

            visibility = View.VISIBLE
        }

    }
}
