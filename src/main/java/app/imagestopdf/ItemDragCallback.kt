/*
 * Lets the user reorder the images in ImageToPdfActivity by long-pressing an item and dragging it
 * in any direction. Swiping is turned off. Each step of a drag swaps the Uri in the activity's
 * imageUris list and tells the adapter about the move, so the list and the screen keep the same
 * order. While an item is dragged it is dimmed and raised, and clearView undoes both when the drag
 * ends. The host's owner must be an ImageToPdfActivity, or onMove fails on its cast.
 */
package app.imagestopdf

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.wrapper.ActivityResultHandler
import com.solmerel.signature.NewUI.imagestopdf.ImageToPdfActivity
import androidx.core.view.ViewCompat

class ItemDragCallback(
    val host: ActivityResultHandler
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.START or ItemTouchHelper.END, 0)

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        // Throws ClassCastException if the host's owner is any other kind of activity.
        val activity = host.owner
            as ImageToPdfActivity

        val fromPosition =
            source.bindingAdapterPosition

        val toPosition =
            target.bindingAdapterPosition

        // Removing first and then inserting shifts the items between the two slots. Example:
        // [a,b,c,d] moved from 0 to 2 becomes [b,c,a,d], which matches what notifyItemMoved
        // expects.
        activity.imageUris.add(
            toPosition,
            activity.imageUris.removeAt(
                fromPosition
            )
        )

        // Must run after the list changes, so that the adapter binds the new order.
        activity.imageAdapter.notifyItemMoved(
            fromPosition,
            toPosition
        )

        // Returning true tells ItemTouchHelper that the move was applied, so it goes on calling
        // onMove one slot at a time as the drag continues.
        return true
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {

        // Dragging started: dim and lift the picked item
        if (
            actionState ==
            2
        ) {

            // actionState 2 is ItemTouchHelper.ACTION_STATE_DRAG; idle (0) and swipe (1) leave the
            // view unchanged.
            viewHolder?.itemView
                ?.alpha = 0.5f

            // clearView() undoes this state by restoring alpha 1.0f and setting 0f.
            ViewCompat
                .setElevation(
                    viewHolder!!.itemView,
                    10f
                )
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {

        // The base call clears the translation that ItemTouchHelper applied to the view during the
        // drag.
        super.clearView(
            recyclerView,
            viewHolder
        )

        viewHolder.itemView.alpha = 1.0f

        ViewCompat
            .setElevation(
                viewHolder.itemView,
                0f
            )
    }

    /**
     * Left empty because the swipe flags are 0, so this is not called.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
    }
}
