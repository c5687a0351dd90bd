/*
 * Applies the slider's value only when the user releases it, storing it in maxScale and rebuilding
 * the crop view's image from the editor's filtered bitmap using all three adjustment values.
 */
package app.ui.listeners

import com.solmerel.signature.Activities.CropDocument_Activity
import com.google.android.material.slider.Slider
import app.image2.ColorAdjuster

class BrightnessSliderListener(val activity: CropDocument_Activity) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {}

    override fun onStopTrackingTouch(slider: Slider) {
        try {
            // The value is stored even when imageEditor is null, so it still applies at the next
            // rebuild.
            activity.maxScale = slider.value
            activity.imageEditor?.let {
                // The input is always filteredBitmap, so the previous result is not fed back in.
                activity.originalBitmap = ColorAdjuster.adjustBitmap(
                    it.filteredBitmap, activity.maxScale, activity.scale, activity.baseScale
                )
                activity.cropImageView!!.setImageToCrop(activity.originalBitmap)
            }
        } catch (_: Exception) {
        }
    }
}
