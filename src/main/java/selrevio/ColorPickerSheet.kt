/*
 * A bottom sheet for editing a stamp's colour and three slider values on the
 * StampSettingsViewModel it shares with its activity. The colour pad and the sliders write into
 * the model. The model's sliderValues triple is observed to move the sliders. The reset button
 * only closes the sheet.
 */
package selrevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.solmerel.signature.ColorPicker.ColorView
import com.solmerel.signature.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import stampeditor.StampSettingsViewModel

class ColorPickerSheet : BottomSheetDialogFragment() {

    /**
     * Scoping to the activity's store shares one model instance with the activity's other screens,
     * and the model outlives each dismissal of the sheet.
     */
    private val viewModel by createViewModelLazy(
        StampSettingsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_color_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btn = view.findViewById<View>(R.id.btnReset)
        val x = view.findViewById<Slider>(R.id.sliderX)
        val y = view.findViewById<Slider>(R.id.sliderY)
        val z = view.findViewById<Slider>(R.id.sliderZ)
        val pad = view.findViewById<ColorView>(R.id.colorPad)

        pad.setColorViewListener { color ->
            viewModel.setColor(color)
        }
        btn.setOnClickListener {
            dismiss()
        }

        // X spans 0 to 50 for brightness, and Y and Z span -50 to 50 for contrast and opacity. The
        // ranges are set before observing, so published values land inside them.
        x.valueFrom = 0f
        x.valueTo = 50f

        y.valueFrom = -50f
        y.valueTo = 50f

        z.valueFrom = -50f
        z.valueTo = 50f

        val sliderValues = viewModel.sliderValues

        // Moves the three sliders to the values published by the view model
        val ui = { values: Triple<Float, Float, Float> ->
            x.value = values.first
            y.value = values.second
            z.value = values.third
        }
        // The first value of the triple goes to X, the second to Y and the third to Z.
        sliderValues.observe(viewLifecycleOwner, ui)
        // The fromUser flag is ignored, so moves made by the observer are also sent back to the
        // model.
        x.addOnChangeListener { slider, _, _ -> viewModel.setBrightness(slider.value) }
        y.addOnChangeListener { slider, _, _ -> viewModel.setContrast(slider.value) }
        z.addOnChangeListener { slider, _, _ -> viewModel.setOpacity(slider.value) }
    }
}
