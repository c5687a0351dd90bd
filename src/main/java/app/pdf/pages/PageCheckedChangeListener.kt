package app.pdf.pages

import android.widget.CompoundButton
import selection.PST

/** Check box of one page in PdfPageAdapter: hands the new state to the adapter's selection. */
class PageCheckedChangeListener(
    private val selection: PST,
    private val holder: PdfPageAdapter.PageSelectViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        selection.onPageSelectionChanged(isChecked, holder.bindingAdapterPosition)
    }
}
