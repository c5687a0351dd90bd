/*
 * Shows a bottom sheet for a text or image stamp, prefilled from the arguments that newInstance
 * stores under type and text. The radio button for the given type is checked. Every later edit of
 * the text field is sent to the host as a Text watermark change. The host context must implement
 * WatermarkListener, which is cast in onAttach. The radio buttons and the close button go to
 * dispatcher listeners that receive this sheet, and the radios also receive the sheet view.
 */
package app.stamp

import com.solmerel.signature.R

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import app.click.DispatchingClickListener
import app.click.ViewClickListener
import app.conversion.ClickDispatcher
import app.watermark.WatermarkListener
import app.watermark.WatermarkType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.Context

class TextStampSheet : BottomSheetDialogFragment() {

    lateinit var onWatermarkTypeChangeListener: WatermarkListener
    var stampType: String? = null
    var stampText: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onWatermarkTypeChangeListener = context as WatermarkListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            stampType = it.getString(ARG_PARAM1)
            stampText = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_stamp, container, false)
        // Any type other than Text or Image leaves both radio buttons as the layout defines them.
        if (stampType == "Text") {
            (view.findViewById<View>(R.id.radio_text) as RadioButton).isChecked = true
        } else if (stampType == "Image") {
            (view.findViewById<View>(R.id.radio_image) as RadioButton).isChecked = true
        }

        val stampEdit = view.findViewById<TextView>(R.id.stamp_edit)
        // The text is set before the watcher is added, so the prefilled text is not reported.
        stampEdit.text = stampText
        view.findViewById<TextView>(R.id.stamp_edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The whole text is sent on each change, even when the Image radio button is
                // checked.
                onWatermarkTypeChangeListener.onWatermarkChanged(WatermarkType.Text, s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        val radioText = view.findViewById<RadioButton>(R.id.radio_text)
        radioText.setOnClickListener(DispatchingClickListener(14, this, view))
        val radioImage = view.findViewById<RadioButton>(R.id.radio_image)
        radioImage.setOnClickListener(app.click.ClickDispatcher(24, this, view))
        val closeButton = view.findViewById<ImageView>(R.id._cancelbutton_Path)
        closeButton.setOnClickListener(ClickDispatcher(21, this))
        return view
    }

    companion object {
        private const val ARG_PARAM1 = "type"
        private const val ARG_PARAM2 = "text"

        @JvmStatic
        fun newInstance(type: String, text: String?) = TextStampSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, type)
                putString(ARG_PARAM2, text)
            }
        }
    }
}
