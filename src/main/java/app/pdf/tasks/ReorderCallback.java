package app.pdf.tasks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag handling for the image list. The last row is kept out of moves.
 */
public final class ReorderCallback extends androidx.recyclerview.widget.o_2.d_2 {

    public final ReorderableAdapter adapter;

    public ReorderCallback(ReorderableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int d(RecyclerView view, RecyclerView.B_2 holder) {
        // The last row gets no movement flags
        int dragFlags = 15;
        if (holder.b() == view.getChildCount() - 1) {
            dragFlags = 0;
        }
        return androidx.recyclerview.widget.o_2.d_2.h(dragFlags);
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final boolean g() {
        return true;
    }

    @Override
    public final boolean j(RecyclerView view, RecyclerView.B_2 source, RecyclerView.B_2 target) {
        int fromPosition = source.c();
        int toPosition = target.c();
        ReorderableAdapter reorderableAdapter = this.adapter;
        // A move whose target is the last position is skipped, yet true is still returned. With 5
        // items, a move to position 4 does nothing.
        if (toPosition + 1 != ((ImageListAdapter) reorderableAdapter).items.size()) {
            ((ImageListAdapter) reorderableAdapter).i(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public final void l(RecyclerView.B_2 viewHolder) {
        int position = viewHolder.b();
        ReorderableAdapter reorderableAdapter = this.adapter;
        ((ImageListAdapter) reorderableAdapter).items.remove(position);
        ((ImageListAdapter) reorderableAdapter).j(position);
    }
}
