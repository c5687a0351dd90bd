/*
 * Feeds a RecyclerView with stamp thumbnails and shows ten shimmering placeholder rows until real
 * stamps arrive. While showShimmer is set, every position reports view type 0 and binds a
 * ShimmerViewHolder. Once setStamps receives a non-empty list, the flag is cleared and the count
 * switches to the list size. Each row then binds a StampViewHolder, and a click on it hands its
 * StampAsset to onStampClick.
 */
package app.editor2

import com.solmerel.signature.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

class StampAdapter(
    val onStampClick: (StampAsset) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {  // Extend RecyclerView.Adapter

    private var stamps = listOf<StampAsset>()
    private val stampViewType = 1
    /**
     * Only setStamps changes this flag, and it only clears it; nothing in this class sets it back.
     */
    private var showShimmer = true  // Flag to show shimmer initially

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) 0 else stampViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            // Inflate Shimmer View holder
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stamp_shimmer, parent, false)
            ShimmerViewHolder(view)
        } else {
            // Inflate Stamp View holder
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stamp, parent, false)
            StampViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StampViewHolder) {
            // Stamp holders are only bound after showShimmer is cleared, when the count equals
            // stamps.size, so position is within stamps.
            val stamp = stamps[position]
            holder.imageView.setImageBitmap(stamp.bitmap)
            holder.itemView.setOnClickListener {
                onStampClick(stamp)
            }
        } else if (holder is ShimmerViewHolder) {
            holder.shimmerLayout.startShimmer()
        }
    }

    override fun getItemCount(): Int = if (showShimmer) 10 else stamps.size

    fun setStamps(newStamps: List<StampAsset>) {
        // An empty list is ignored, which leaves the placeholders on screen.
        if (newStamps.size > 0) {
            this.stamps = newStamps
            this.showShimmer = false
            notifyDataSetChanged()  // Notify the adapter about the change
        }
    }

    class StampViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {  // Extend RecyclerView.ViewHolder
        val imageView: ImageView = itemView.findViewById(R.id.stampImageView)
    }

    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {  // Extend RecyclerView.ViewHolder
        val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout)
    }
}
