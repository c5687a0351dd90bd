/*
 * On release of its slider, stores the value in baseScale and rebuilds the cropped image from the
 * editor's filtered bitmap, passing maxScale, scale and baseScale together.
 */
package app.ui.listeners

import com.solmerel.signature.Activities.CropDocument_Activity
import com.google.android.material.slider.Slider
import app.image2.ColorAdjuster

class ContrastSliderListener(val activity: CropDocument_Activity) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        try {
            // Stored first so the call below sees the new value alongside the two unchanged ones.
            activity.baseScale = slider.value
            activity.imageEditor?.let {
                activity.originalBitmap = ColorAdjuster.adjustBitmap(
                    it.filteredBitmap, activity.maxScale, activity.scale, activity.baseScale
                )
                activity.cropImageView!!.setImageToCrop(activity.originalBitmap)
            }
        } catch (_: Exception) {
        }
    }
}
