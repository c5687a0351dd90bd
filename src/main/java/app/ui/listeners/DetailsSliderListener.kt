/*
 * When the user lets go of its slider, saves the value as scale and redraws the crop view from
 * filteredBitmap with the three current adjustment values.
 */
package app.ui.listeners

import com.solmerel.signature.Activities.CropDocument_Activity
import com.google.android.material.slider.Slider
import app.image2.ColorAdjuster

class DetailsSliderListener(val activity: CropDocument_Activity) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        try {
            activity.scale = slider.value
            // Without an imageEditor only the field changes and nothing is redrawn.
            activity.imageEditor?.let {
                activity.originalBitmap = ColorAdjuster.adjustBitmap(
                    it.filteredBitmap, activity.maxScale, activity.scale, activity.baseScale
                )
                activity.cropImageView!!.setImageToCrop(activity.originalBitmap)
            }
        } catch (_: Exception) {}
    }
}
