/*
 * Bottom-sheet dialog with a titled seek bar whose range and start position come from the fragment
 * arguments. The host context must implement SeekBar.OnSeekBarChangeListener; onAttach captures it
 * and onCreateView attaches it, so progress changes go straight to the host. The cancel icon gets
 * an ActionClickListener built with code 23 and this fragment.
 */
package app.stamp

import com.solmerel.signature.R

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.dialogs.ActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ProgressSheetFragment : BottomSheetDialogFragment() {
    private var title: String? = null
    /**
     * These defaults hold only when no arguments bundle is set; a bundle that lacks a key gives 0
     * for that value.
     */
    private var minProgress: Int = 1
    private var maxProgress: Int = 100
    private var currentProgress: Int = 10
    private lateinit var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the listener.
        onSeekBarChangeListener = context as SeekBar.OnSeekBarChangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            minProgress = it.getInt("minProgress")
            maxProgress = it.getInt("maxProgress")
            currentProgress = it.getInt("currentProgress")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.progress_bottom_sheet_modal, container, false)

        rootView.findViewById<TextView>(R.id.tvTitle).text = title
        val seekBar = rootView.findViewById<SeekBar>(R.id.seekBar)

        // SeekBar.min exists only from API 26, so on older devices the range starts at 0 and
        // minProgress is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            seekBar.min = minProgress
        }
        seekBar.max = maxProgress
        seekBar.progress = currentProgress
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener)

        rootView.findViewById<ImageView>(R.id.cancelBtn).setOnClickListener(ActionClickListener(23, this))

        return rootView
    }

}
