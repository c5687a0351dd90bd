/*
 * Copies the int at the selected spinner position in the opacity resource array into the view
 * model's opacity state. The position must be within that array, and clearing the selection
 * changes nothing.
 */
package app.watermark2

import android.view.View
import android.widget.AdapterView
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import com.solmerel.signature.R

class IntOptionSelectedListener(private val activity: WatermarkActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val opacity = activity.resources.getIntArray(R.array.opacityValue)[position]
        activity.viewModel.opacityState.value = opacity
    }
    override fun onNothingSelected(parent: AdapterView<*>?) { }
}
