package app.click

import android.view.View
import android.widget.AdapterView
import app.bitmap.Alignment
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1

/**
 * Listens for position selections on the watermark gravity spinner,
 * mapping each position to the corresponding [Alignment] enum value and
 * updating the ViewModel accordingly.
 */
class WatermarkPositionListener(
    private val activity: PdfWatermarkActivity1
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Spinner positions must follow this order. Position 4 has no case of its own and falls
        // through to CENTER, as does any position beyond 9.
        activity.viewModel.mutableGravity.value = when (position) {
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
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
