/*
 * Lets the user reorder the activity's page list by dragging items up, down, left or right. Each
 * move updates the list and the adapter together. Swiping does nothing, because no swipe
 * directions are passed to the callback.
 */
package com.solmerel.signature.PDFTOOL

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class OrganizePdfTouchCallback(
    private val activity: OrganizePDFActivity
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
    0
) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // removeAt shifts the later items left before add inserts at the target index. For
        // example, moving 1 to 3 in [a,b,c,d] gives [a,c,d,b], which is the order notifyItemMoved
        // expects.
        activity.pages.add(to, activity.pages.removeAt(from))
        // Runs after the list has changed so the adapter shows the new order; the !! throws if
        // adapter is still null.
        activity.adapter!!.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { /* no-op */ }
}
