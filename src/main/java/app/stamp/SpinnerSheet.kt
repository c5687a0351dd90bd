/*
 * Shows a bottom sheet with a spinner set to a position taken from its arguments, and reports the
 * user's picks to the host. onAttach takes the host context as the item-selected listener. A host
 * that doesn't implement that interface fails with a cast error there.
 */
package app.stamp

import com.solmerel.signature.R

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import app.dialogs.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SpinnerSheet : BottomSheetDialogFragment() {

    lateinit var onItemSelectedListener: AdapterView.OnItemSelectedListener
    /**
     * Stays 9 when no arguments are given. If arguments exist but have no param1 key, getInt
     * yields 0.
     */
    var selectedPosition = 9

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onItemSelectedListener = context as AdapterView.OnItemSelectedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedPosition = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sheet_opacity_list, container, false)
        val cancelBtn = view.findViewById<ImageView>(R.id._cancelbutton_Path)
        cancelBtn.setOnClickListener(ActionClickListener(24, this))

        val spinner = view.findViewById<Spinner>(R.id.color_spinner)
        // The selection is set before the host listener is attached to the same spinner.
        spinner.setSelection(selectedPosition)
        view.findViewById<Spinner>(R.id.color_spinner).onItemSelectedListener =
            onItemSelectedListener
        return view
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
    }
}
