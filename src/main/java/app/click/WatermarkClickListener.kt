package app.click

import android.view.View
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

/**
 * The page range's step-up buttons of the PDF watermark screen (ActionClickListener 5 and 6 step
 * down): kind 2 raises the start page, never past the end page; kind 3 raises the end page, never
 * past the page count (repeatCount).
 */
class WatermarkClickListener(private val activity: PdfWatermarkActivity1, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> if (activity.startPage < activity.endPage) {
                activity.startPage++
                activity.binding.titleText.text = activity.startPage.toString()
            }

            3 -> if (activity.endPage < activity.repeatCount) {
                activity.endPage++
                activity.binding.unitLabel.text = activity.endPage.toString()
            }
        }
    }
}
