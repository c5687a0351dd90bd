/*
 * Pushes every SeekBar progress change into the view model's fontSizeState, whether the change
 * came from the user or from code. Start and stop of tracking are ignored.
 */
package app.watermark2

import android.widget.SeekBar
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class WatermarkSeekBarListener(val activity: WatermarkActivity
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        activity.viewModel.fontSizeState.setValue(progress)
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
