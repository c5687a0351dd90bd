/*
 * Puts the watermark screen into a busy state and covers it with a blurred snapshot. It shows the
 * progress indicator, disables the side and scroll areas, then reveals frameContainer.
 */
package app.click

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

class ApplyWatermarkPreviewContinuation(private val activity: PdfWatermarkActivity1) {
    fun invokeSuspend() {
        activity.binding.progressIndicator.visibility = View.VISIBLE
        activity.disableViews(activity.binding.leftPanel)
        activity.disableViews(activity.binding.scrollContainer)

        val container = activity.binding.frameContainer
        // The blurred capture becomes the container's background, so it hides the screen behind
        // it.
        val finalBitmap = activity.captureBlurredBitmap()
        container.background = BitmapDrawable(activity.resources, finalBitmap)

        activity.binding.frameContainer.visibility = View.VISIBLE
    }
}
