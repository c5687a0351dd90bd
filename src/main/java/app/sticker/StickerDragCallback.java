/*
 * Drives drag-to-reorder for the sticker list through ItemTouchHelper. Rows move only up or down,
 * swiping is off, and long-press dragging is disabled, so drags start only from
 * HolderTouchListener. Each move reorders the adapter's sticker list in place and redraws the
 * editor's sticker view. A row is highlighted while it is dragged, and releasing it rebinds every
 * row.
 */
package app.sticker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

import java.util.Collections;
import java.util.List;

public final class StickerDragCallback extends ItemTouchHelper.Callback {
    public final StickerAdapter adapter;

    public StickerDragCallback(StickerAdapter stickerAdapter) {
        this.adapter = stickerAdapter;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag directions are UP and DOWN; the swipe directions are zero.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        StickerAdapter stickerAdapter = this.adapter;
        List<Sticker> list = stickerAdapter.stickers;
        // Adjacent swaps shift the dragged item and move everything between it and the target by
        // one. Moving index 1 to 3 in [A,B,C,D] swaps 1 with 2, then 2 with 3, giving [A,C,D,B].
        if (adapterPosition < adapterPosition2) {
            int next;
            for (int position = adapterPosition; position < adapterPosition2; position = next) {
                next = position + 1;
                Collections.swap(list, position, next);
            }
        } else {
            // The same shift toward the front: moving 3 to 1 swaps 3 with 2, then 2 with 1.
            for (int position = adapterPosition; position > adapterPosition2; position--) {
                Collections.swap(list, position, position - 1);
            }
        }
        stickerAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        // Redraws the editor's sticker view after each step of the reorder.
        stickerAdapter.editorCallback.editorView.stickerView.invalidate();
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof StickerAdapter.StickerViewHolder) {
            StickerAdapter.StickerViewHolder stickerViewHolder = (StickerAdapter.StickerViewHolder) viewHolder;
            StickerAdapter stickerAdapter = this.adapter;
            stickerViewHolder.rootView.setBackgroundResource(R.drawable.bg_sticker_dragging);
            // Rebinding all rows refreshes the positions captured by each row's listeners, which
            // no longer match the list after the drag moved items.
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // A nonzero action state means the row has just been picked up; its background is set to a
        // fixed color until clearView sets it again.
        if (i != 0 && (viewHolder instanceof StickerAdapter.StickerViewHolder)) {
            StickerAdapter.StickerViewHolder stickerViewHolder = (StickerAdapter.StickerViewHolder) viewHolder;
            stickerViewHolder.rootView.setBackgroundColor(-7829368);
        }
    }
}
