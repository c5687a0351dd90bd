/*
 * Lists (size, number) pairs as rows where only the row at selectedIndex is checked. Each row and
 * checkbox sends its tap to a listener object that carries this adapter and the row's pair; the
 * checkbox listener also gets the holder. Because items and selectedIndex are plain vars,
 * assigning them does not refresh any rows.
 */
package app.adapters

import com.otaliastudios.cameraview.size.Size as Size2
import app.click.DispatchingClickListener
import app.dialogs.DialogClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solmerel.signature.DocumentScanner.DocumentScanActivity
import com.solmerel.signature.R
import com.google.android.material.checkbox.MaterialCheckBox

class PageSelectAdapter(val documentScanActivity: DocumentScanActivity) : RecyclerView.Adapter<PageSelectViewHolder>() {

    /** The same scan screen; app.click.DispatchingClickListener kind 4 reaches it by this name. */
    val activity: DocumentScanActivity get() = documentScanActivity

    var items: List<Pair<Size2, Int>> = listOf()
    /**
     * Starts at 0, so the first row is checked until a listener changes it.
     */
    var selectedIndex: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PageSelectViewHolder, position: Int) {
        // Each bind recomputes the check state, so a recycled holder never keeps a stale tick.
        val isChecked = selectedIndex == position
        holder.checkBox.isChecked = isChecked

        val item = items[position]
        // The pair (4000x3000 size, 12) shows as "12M (4000x3000)".
        holder.titleText.text = "${item.second}M (${item.first.width}x${item.first.height})"

        // The tag holds the row position.
        holder.itemView.tag = position
        // The row click uses kind 4, which reaches the scan screen through the activity property.
        holder.itemView.setOnClickListener(DispatchingClickListener(4, this, item))
        holder.checkBox.setOnClickListener(DialogClickListener(1, this, holder, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageSelectViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_page_select, parent, false)
        return PageSelectViewHolder(view)
    }
}

class PageSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(R.id.titleText)
    val checkBox: MaterialCheckBox = itemView.findViewById(R.id.radioView)
}
