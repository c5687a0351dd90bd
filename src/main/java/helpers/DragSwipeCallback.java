/*
 * Gives ItemTouchHelper the allowed directions and, on each drag step, swaps two items in the
 * adapter's list and tells the adapter they moved, so the list and the rows stay in step. adapter
 * must be set before a drag starts. Long press starts a drag.
 */
package helpers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.ui.adapters.SelectedImageAdapter;

/**
 * Lets the selected images be reordered by dragging; the adapter's list order is the page order.
 * A flag of -1 means the default: drag in every direction, no swipe.
 */
public final class DragSwipeCallback extends ItemTouchHelper.Callback {
    public int dragFlags = -1;
    public int swipeFlags = -1;
    public SelectedImageAdapter adapter;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // With both flags at -1 the result allows drag up, down, left and right and no swipe.
        int drag = dragFlags == -1 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : dragFlags;
        int swipe = swipeFlags == -1 ? 0 : swipeFlags;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        // A holder that is being removed or isn't bound yet has no position; the move is refused
        // instead of swapping a wrong index.
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        Collections.swap(adapter.items, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
