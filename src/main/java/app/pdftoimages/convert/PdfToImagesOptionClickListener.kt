/*
 * Handles the remaining mode and quality choices. Action 0 selects page-to-JPG mode and shows the
 * quality options, 1 selects Low quality, and any other code selects High. Each branch casts `v`
 * to the layout type it expects, so a listener attached to a different view type throws.
 */
package app.pdftoimages.convert

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity
import options.ConversionMode
import options.ImageQuality

class PdfToImagesOptionClickListener(val activity: PdfToImagesActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.highlightRelativeSelection(v as RelativeLayout)
                activity.binding.radioButtonExtractImages.visibility = View.INVISIBLE
                activity.binding.radioButtonPageToJpg.visibility = View.VISIBLE
                activity.binding.radioButtonPageToJpg.isChecked = true
                // Page rendering is the mode that uses `imageQuality`, so the quality options
                // become visible again.
                activity.outputFormat =
                    ConversionMode.PAGE_TO_JPG
                activity.binding.layoutQualityOptions.visibility = View.VISIBLE
            }

            1 -> {
                activity.highlightLinearSelection(v as LinearLayout)
                activity.applyIconTint(activity.binding.imageViewLowQuality)
                // Low maps to a scale factor of 0.5, halving each page dimension.
                activity.imageQuality = ImageQuality.Low
            }

            else -> {
                activity.highlightLinearSelection(v as LinearLayout)
                activity.applyIconTint(activity.binding.imageViewHighQuality)
                // High maps to a scale factor of 2.0, doubling each page dimension.
                activity.imageQuality = ImageQuality.High
            }
        }
    }
}
