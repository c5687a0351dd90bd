/*
 * Toggles the lock of the card at the bound position and sets the button icon to match: a tick
 * when locked and the delete icon when unlocked, the same choice onBindViewHolder makes.
 */
package app.cardview;

import android.view.View;

import com.solmerel.signature.R;

public final class CardLockClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final CardAdapter.CardViewHolder holder;
    public final int position;

    public CardLockClickListener(CardAdapter adapter, int position, CardAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CardImageView card = adapter.cards.get(position);
        card.setCardLock(!card.cardLocked);
        holder.deleteButton.setCompoundDrawablesWithIntrinsicBounds(
                card.cardLocked ?
                        R.drawable.ic_correct_tick_en :
                        R.drawable.ic_delete_green, 0, 0, 0);
    }
}
