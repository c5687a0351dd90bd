/*
 * Shows cropped bitmaps as a grid of cells, each with a one-based page number and a selection
 * overlay. onCreateViewHolder inflates a cell and caches its child views; onBindViewHolder fills
 * them from bitmaps and from selectedPositions, which selectPosition updates before rebinding that
 * cell. Taps on the thumbnail and on the cell go to outside listeners given this adapter and the
 * holder.
 */
package app.pages

import android.app.Activity
import android.graphics.Bitmap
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
import app.dialogs.AdapterClickListener
import com.solmerel.signature.R

class CropRepeaterAdapter(
    val mActivity: Activity,
    @JvmField
    val bitmaps: ArrayList<Bitmap>
) : RecyclerView.Adapter<CropRepeaterAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var itemLayout: RelativeLayout
        lateinit var thumbnail: ImageView
        lateinit var label: TextView
        lateinit var selectionOverlay: LinearLayout
        lateinit var checkMark: ImageView
    }
    
    /**
     * Holds selected cells keyed by list index rather than by bitmap, so a mark stays on its index
     * if bitmaps is reordered.
     */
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
        val bitmap = bitmaps[position]

        // --- Thumbnail: Cropped image ko yahan show karein ---
        holder.thumbnail.setImageBitmap(bitmap)
        holder.thumbnail.setOnClickListener(AdapterClickListener(this, position, holder, 2))

        // Label: the page number, the position plus one
        val label = StringBuilder().append(position + 1).toString()
        holder.label.setText(label)

        // --- Selection Overlay Styling ---
        val styledAttributes = mActivity.theme.obtainStyledAttributes(
            intArrayOf(R.attr.colorPrimary)
        )
        // Falls back to transparent when the theme does not resolve colorPrimary to a color; the
        // array is recycled only after this read.
        val overlayBackground: Int = styledAttributes.getColor(0, Color.TRANSPARENT)
        styledAttributes.recycle()

        // Builds the key list and scans it, so each bind takes time linear in the number of
        // selected positions.
        val isSelected = getSelectedItems().contains(position)
        val checkMark : ImageView = holder.checkMark
        val overlay: LinearLayout = holder.selectionOverlay
        
        // Both branches set visibility and tint because a reused holder may still show an earlier
        // position's state: selected shows the overlay and tints the check with the theme color,
        // otherwise the overlay is gone and the check is tinted nice_white.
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

        val seventeenValue2 = ClickDispatcher(16, holder, this)
        holder.itemLayout.setOnClickListener(seventeenValue2)
    }

    override fun getItemCount(): Int = bitmaps.size

    /** Marks the page at position as selected and redraws it. */
    fun selectPosition(position: Int) {
        selectedPositions.put(position, true)
        // Rebinds only this cell, where onBindViewHolder redraws the overlay from
        // selectedPositions.
        notifyItemChanged(position)
    }
    
    /**
     * Returns the stored keys in ascending order, since SparseBooleanArray keeps its keys sorted;
     * each call builds a new list.
     */
    fun getSelectedItems(): ArrayList<Int> {
        val list = ArrayList<Int>()
        for (i in 0 until selectedPositions.size()) {
            list.add(selectedPositions.keyAt(i))
        }
        return list
    }
}
