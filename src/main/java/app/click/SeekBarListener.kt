/*
 * Pushes seek bar progress into the view model's font size.
 */
package app.click

import android.widget.SeekBar
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

class SeekBarListener(private val activity: PdfWatermarkActivity1) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // fromUser is ignored, so programmatic progress changes also update the font size,
            // with one write per progress step.
            activity.viewModel.mutableFontSize.value = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
