/*
 * Lets the user reorder cards by dragging rows up or down, with no swipe and no long-press start;
 * drags begin only when CardTouchListener calls startDrag. Starting a drag greys the row's handle,
 * each move reorders the shared cards list and lays out the editor's cards again, and clearView
 * restores the handle and rebinds every row.
 */
package app.cardview;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.R;

import java.util.Collections;
import java.util.List;

public final class CardItemTouchCallback extends ItemTouchHelper.Callback {
    public final CardAdapter adapter;

    public CardItemTouchCallback(CardAdapter cardAdapter) {
        adapter=cardAdapter;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof CardAdapter.CardViewHolder) {
           CardAdapter.CardViewHolder cardHolder = (CardAdapter.CardViewHolder) viewHolder;
            // Restores the handle background that onSelectedChanged turns grey when the drag starts.
            cardHolder.dragHandle.setBackgroundResource(R.drawable.bg_sticker_dragging);
            // Rebinding gives every row's listeners its new position after the move.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so onSwiped is not reached.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        final int fromPosition = viewHolder.getAdapterPosition();
        final int toPosition = target.getAdapterPosition();
        final List<CardImageView> cards= adapter.cards;

        // Adjacent swaps shift the cards in between: moving index 1 to 3 in A,B,C,D gives A,C,B,D
        // and then A,C,D,B.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(cards, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(cards, i, i - 1);
            }
        }

        adapter .notifyItemMoved(fromPosition, toPosition);
        // Applies the new order to the cards laid out in the editor.
        adapter.listener.editorView.cardContainer.layoutCards();

        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0 is ItemTouchHelper.ACTION_STATE_IDLE, reached when a drag ends and the holder is null.
        if (actionState == 0)
            return;

        if (viewHolder instanceof CardAdapter.CardViewHolder) {
            CardAdapter.CardViewHolder cardHolder = (CardAdapter.CardViewHolder) viewHolder;
            cardHolder.dragHandle.setBackgroundColor(Color.GRAY);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
