/*
 * Takes the int at the selected position in the rotation resource array, converts it to float and
 * stores it as the view model's rotation; for example, an entry of 45 becomes 45f.
 */
package app.watermark2

import android.view.View
import android.widget.AdapterView
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity
import com.solmerel.signature.R

class FloatOptionSelectedListener(private val activity: WatermarkActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val rotation = activity.resources.getIntArray(R.array.rotation)[position].toFloat()
        activity.viewModel.rotationState.value = rotation
    }
    override fun onNothingSelected(parent: AdapterView<*>?) { }
}
