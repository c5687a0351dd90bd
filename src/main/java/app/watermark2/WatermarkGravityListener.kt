/*
 * Maps a spinner position to a watermark alignment in the view model. Positions 0 to 8 follow a
 * three-by-three grid read row by row, and 9 is TILE. Position 4, like any value above 9, falls to
 * CENTER through the else branch.
 */
package app.watermark2

import android.view.View
import app.bitmap.Alignment
import android.widget.AdapterView
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity

class WatermarkGravityListener(private val activity: WatermarkActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val alignment = when (position) {
            0 -> Alignment.TOP_LEFT
            1 -> Alignment.TOP_CENTER
            2 -> Alignment.TOP_RIGHT
            3 -> Alignment.CENTER_LEFT
            5 -> Alignment.CENTER_RIGHT
            6 -> Alignment.BOTTOM_LEFT
            7 -> Alignment.BOTTOM_CENTER
            8 -> Alignment.BOTTOM_RIGHT
            9 -> Alignment.TILE
            else -> Alignment.CENTER
        }
        activity.viewModel.alignmentState.value = alignment
    }
    override fun onNothingSelected(parent: AdapterView<*>?) { }
}
