/*
 * Maps an opacity spinner choice to the view model's alpha value.
 */
package app.click

import android.view.View
import android.widget.AdapterView
import com.solmerel.signature.Activities.WaterMark.PdfWatermark.PdfWatermarkActivity1
import com.solmerel.signature.R

class IntSelectionListener(private val activity: PdfWatermarkActivity1) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position indexes R.array.alpha_array, so both must list the same number of
        // entries in the same order.
        activity.viewModel.mutableAlpha.value = activity.resources.getIntArray(R.array.alpha_array)[position]
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
