/*
 * Lets the user reorder the image adapter's entries by long-press drag while keeping the final
 * entry in place. getMovementFlags gives the last row no drag directions, and onMove ignores drops
 * onto the last position. Moves edit the adapter's list directly and then notify the RecyclerView.
 */
package app.pdf.tasks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class ReorderCallback extends ItemTouchHelper.Callback {

    public final ReorderableAdapter adapter;

    public ReorderCallback(ReorderableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder holder) {
        // The last row gets no movement flags
        int dragFlags = 15;
        if (holder.getAdapterPosition() == ((ImageListAdapter) this.adapter).items.size() - 1) {
            dragFlags = 0;
        }
        // The swipe flags are 0, which matches isItemViewSwipeEnabled returning false.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final boolean onMove(RecyclerView view, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        ReorderableAdapter reorderableAdapter = this.adapter;
        // With 5 entries, a drop at position 4 is ignored, while a drop at position 2 removes the
        // dragged entry and reinserts it at index 2.
        if (toPosition + 1 != ((ImageListAdapter) reorderableAdapter).items.size()) {
            ((ImageListAdapter) reorderableAdapter).items.add(toPosition, ((ImageListAdapter) reorderableAdapter).items.remove(fromPosition));
            ((ImageListAdapter) reorderableAdapter).notifyItemMoved(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        ReorderableAdapter reorderableAdapter = this.adapter;
        ((ImageListAdapter) reorderableAdapter).items.remove(position);
        ((ImageListAdapter) reorderableAdapter).notifyItemRemoved(position);
    }
}
