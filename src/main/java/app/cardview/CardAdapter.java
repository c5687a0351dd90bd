/*
 * RecyclerView adapter for the editor's list of CardImageView cards. Each row shows the card's
 * image and binds three controls: a touch handle that starts a drag, a row click that selects the
 * card in the editor, and a button that toggles the card's lock. The cards list is shared with
 * CardItemTouchCallback, which reorders it in place, and the click listeners look cards up by the
 * position fixed at bind time.
 */
package app.cardview;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmerel.signature.ImranEditor.views.EditorView;
import com.solmerel.signature.R;

import java.util.List;

import view.pager.ResultHelpers;

public final class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    public final EditorView.CardListCallback listener;
    /**
     * Held by reference, not copied, so a reorder by the touch callback changes what this adapter
     * shows.
     */
    public final List<CardImageView> cards;
    /**
     * May be null; CardClickListener then ignores clicks.
     */
    public EditorView.CardsPanel.CardClickHandler editorListener;


    public CardAdapter(List<CardImageView> cards, EditorView.CardListCallback listener) {
        this.listener = listener;
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        CardImageView view = cards.get(position);
        // Holders are reused, so the old text and image are cleared before the card's drawable is
        // set.
        holder.titleView.setText("");
        holder.thumbnail.setImageDrawable(null);
        holder.thumbnail.setImageDrawable(view.getDrawable());

        holder.touchHandle.setOnTouchListener(new CardTouchListener(this, holder));
        // Positions are captured here, so rows must be rebound after a move; clearView in
        // CardItemTouchCallback does that.
        holder.container.setOnClickListener(new CardClickListener(this, position));
        holder.deleteButton
                .setCompoundDrawablesWithIntrinsicBounds(
                        view.cardLocked ? R.drawable.ic_correct_tick_en : R.drawable.ic_delete_green,
                        0,
                        0,
                        0);

        holder.deleteButton.setOnClickListener(new CardLockClickListener(this, position, holder));

        holder.pageView.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Not attached to the parent here; the RecyclerView adds the row itself.
        @SuppressLint("Inflate") View view = ResultHelpers.inflateView(viewGroup, R.layout.content_card, viewGroup, false);

        CardViewHolder cardViewHolder = new CardViewHolder(view);
        cardViewHolder.dragHandle = view.findViewById(R.id.dragHandle);
        cardViewHolder.container = view.findViewById(R.id.containerLayout);
        cardViewHolder.titleView = view.findViewById(R.id.titleView);
        cardViewHolder.thumbnail = view.findViewById(R.id.thumbnail);
        cardViewHolder.touchHandle = view.findViewById(R.id.touchHandle);
        cardViewHolder.deleteButton = view.findViewById(R.id.deleteButton);
        cardViewHolder.pageView = view.findViewById(R.id.pageNumber);

        return cardViewHolder;
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {

        public View dragHandle;
        public FrameLayout container;

        public TextView titleView;
        public ImageView thumbnail;
        public TextView touchHandle;
        public TextView deleteButton;
        public TextView pageView;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
