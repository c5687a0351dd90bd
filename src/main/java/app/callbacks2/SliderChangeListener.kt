/*
 * Handles slider moves for one of two screens, casting the stored activity according to a fixed
 * kind. On the filter screen the new value goes into the adjustment chosen by selectedFilter, the
 * image is rebuilt from sourceBitmap with all three current values, and both preview and
 * adjustedBitmap are refreshed.
 */
package app.callbacks2

import android.app.Activity
import android.graphics.Bitmap

import com.solmerel.signature.Activities.CropDocument_Activity
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity
import com.google.android.material.slider.Slider

/**
 * Slider listener shared by two screens:
 * kind 0 updates the active adjustment in [ApplyFilterActivity] and refreshes the preview,
 * any other kind shows the slider value in [CropDocument_Activity].
 */
class SliderChangeListener(
    private val target: Activity,
    private val kind: Int,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Any kind other than 0 takes the crop branch, so a mismatched target throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as ApplyFilterActivity
                activity.binding.valueText.text = ApplyFilterActivity.formatValue(value)
                // Ordinals 0, 1 and 2 store brightness, contrast and saturation; toInt truncates,
                // so 42.9f becomes 42.
                val effectiveBitmap = when (activity.selectedFilter.ordinal) {
                    0 -> {
                        activity.brightness = value.toInt()
                        activity.sourceBitmap?.let { ImageAdjuster.applyAdjustments(it, activity.saturation, activity.contrast, activity.brightness) }
                    }
                    1 -> {
                        activity.contrast = value.toInt()
                        activity.sourceBitmap?.let { ImageAdjuster.applyAdjustments(it, activity.saturation, activity.contrast, activity.brightness) }
                    }
                    2 -> {
                        // The saturation is only stored when a source bitmap is present.
                        activity.sourceBitmap?.let {
                            activity.saturation = value.toInt()
                            ImageAdjuster.applyAdjustments(it, activity.saturation, activity.contrast, activity.brightness)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // With a null sourceBitmap every branch yields null and this cast throws, after
                // brightness or contrast may already have been stored.
                val bitmap = effectiveBitmap as Bitmap
                // The preview shows the unconverted bitmap, while the converted copy is kept in
                // adjustedBitmap.
                activity.adjustedBitmap = ApplyFilterActivity.convertBitmap(bitmap)
                activity.binding.imagePreview.setImageBitmap(bitmap)
            }
            else -> {
                val activity = target as CropDocument_Activity
                activity.progressValue = value
                // pendingTask must be non-null here or !! throws; the label shows the Float's
                // text, for example 5.0.
                activity.pendingTask!!.labelFour.text = "${activity.progressValue}"
            }
        }
    }
}
