/*
 * Shows PDF pages as a grid of cells, each with a thumbnail loaded from the page's URI, its page
 * number and a selection overlay. Cells are inflated once and their child views cached in the
 * holder; binding reads listPdfFilePages for content and selectedPositions for the overlay.
 * selectPosition records a position and rebinds that cell, and cell taps go to an outside listener
 * given the holder and this adapter.
 */
package app.pages

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.model.PageItem
import com.bumptech.glide.Glide
import com.solmerel.signature.R

class PdfPagesAdapter(
    val mActivity: Activity,
    val listPdfFilePages: ArrayList<PageItem>
) : RecyclerView.Adapter<PdfPagesAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemLayout: RelativeLayout

        lateinit var thumbnail: ImageView
        lateinit var label: TextView

        lateinit var selectionOverlay: LinearLayout
        lateinit var checkMark: ImageView
    }
    
    @JvmField
    val selectedPositions = SparseBooleanArray()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.grid_cell_item, viewGroup, false)
        val holder = ViewHolder(view)
        holder.itemLayout = view.findViewById(R.id.cell_layout)
        holder.label = view.findViewById(R.id.card_page_number)
        holder.thumbnail = view.findViewById(R.id.card_thumb_nail)
        holder.selectionOverlay = view.findViewById(R.id.card_selection_overlay)
        holder.checkMark = view.findViewById(R.id.card_check_mark)
        val cardView: CardView = view.findViewById(R.id.card_root)

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Glide loads the image asynchronously under the application context, showing the
        // page_icon color until it arrives and scaling it to fit inside the thumbnail.
        val pageItem = listPdfFilePages[position]

        // Thumbnail loading
        Glide.with(mActivity.applicationContext)
            .load(pageItem.pageUri)
            .placeholder(R.color.page_icon)
            .fitCenter()
            .into(holder.thumbnail)
        // Uses the item's stored pageNumber rather than the position, so the label follows the
        // page if the list order differs.
        val label = pageItem.pageNumber.toString()
        holder.label.text = label

        val styledAttributes = mActivity.theme.obtainStyledAttributes(
            intArrayOf(R.attr.selectableItemBackground)
        )
        // Falls back to transparent when the theme's selectableItemBackground does not resolve to
        // a color; recycle comes only after the read.
        val overlayBackground: Int = styledAttributes.getColor(0, Color.TRANSPARENT)
        styledAttributes.recycle()

        val isSelected = getSelectedItems().contains(position)
        val checkMark: ImageView = holder.checkMark
        val overlay: LinearLayout = holder.selectionOverlay
        // Both branches reset visibility and tint, since a reused holder may still show an earlier
        // position's state.
        if (isSelected) {
            overlay.visibility = View.VISIBLE
            checkMark.setColorFilter(overlayBackground, PorterDuff.Mode.MULTIPLY)
        } else {
            overlay.visibility = View.GONE
            checkMark.setColorFilter(
                    ContextCompat.getColor(holder.itemView.context, R.color.nice_white),
                    PorterDuff.Mode.MULTIPLY
            )
        }
        val eightyValue = ClickDispatcher(18, holder, this)
        holder.itemLayout.setOnClickListener(eightyValue)
    }

    /** Marks the page at position as selected and redraws it. */
    fun selectPosition(position: Int) {
        selectedPositions.put(position, true)
        // Rebinds just this cell so its overlay reflects the new entry.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = listPdfFilePages.size
    
    /**
     * Selected positions in ascending key order, built fresh on each call.
     */
    fun getSelectedItems(): ArrayList<Int> {
        val list = ArrayList<Int>()
        for (i in 0 until selectedPositions.size()) {
            list.add(selectedPositions.keyAt(i))
        }
        return list
    }
}
