package watermark

import android.view.View
import android.widget.LinearLayout
import app.watermark.WatermarkType
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

/**
 * Clicks of the PDF watermark screen. Kind 0 picks an image to use as the stamp, 1 switches to a
 * signature watermark, 4 goes back, 5 selects the stamp tab.
 */
class ActivityClickHandler(private val activity: PdfWatermarkActivity1, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.imagePickerLauncher.launch("image/*")
            1 -> {
                activity.watermarkType = WatermarkType.Signature
                activity.updateWatermarkPreview()
            }
            4 -> activity.onBackPressedDispatcher.onBackPressed()
            5 -> {
                activity.watermarkType = WatermarkType.Stamp
                activity.updateToolbarBackgrounds(v as LinearLayout)
                activity.updateWatermarkPreview()
            }
        }
    }
}
