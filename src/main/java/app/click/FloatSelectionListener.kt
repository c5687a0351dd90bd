/*
 * Turns a rotation spinner choice into the view model's rotation value.
 */
package app.click

import android.view.View
import android.widget.AdapterView
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.R

class FloatSelectionListener(private val activity: PdfWatermarkActivity1) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes R.array.rotations_array directly, so the spinner's entries must
        // line up with that array; each integer is stored as a Float.
        activity.viewModel.mutableRotation.value = activity.resources.getIntArray(R.array.rotations_array)[position].toFloat()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
