/*
 * Lets the user drag layers panel rows up or down to reorder them. Each move swaps the
 * neighbouring entries in the adapter's stamps list, reports the moved row and redraws the stamp
 * view. The swipe flags are zero, so rows cannot be swiped away.
 */
package stampeditor;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.StampMaker.stamp.StampAdapter;

import java.util.Collections;

/**
 * Drag to reorder the layers panel: the stamp elements are reordered the same way and redrawn.
 */
public final class LayersTouchCallback extends ItemTouchHelper.Callback {
    public final StampAdapter adapter;

    public LayersTouchCallback(StampAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down are allowed as drag directions; 0 for swipe means no swipe gesture is
        // started.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int a = from.getBindingAdapterPosition();
        int b = to.getBindingAdapterPosition();
        // A holder that is being removed or not yet laid out reports NO_POSITION (-1); refusing
        // the move keeps stamps and rows matched.
        if (a < 0 || b < 0) {
            return false;
        }
        // onMove is called as the dragged row passes each neighbour, so one swap moves the element
        // one step: dragging row 0 to 2 swaps 0 and 1, then 1 and 2.
        Collections.swap(adapter.stamps, a, b);
        adapter.notifyItemMoved(a, b);
        adapter.stampView.invalidate();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
