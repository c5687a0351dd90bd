/*
 * Handles a click on a card row by making the card at the bound position the one the editor's card
 * container is handling; with no editorListener set, the click does nothing.
 */
package app.cardview;

import android.view.View;

import com.solmerel.signature.ImranEditor.views.EditorView;

public final class CardClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final int position;

    public CardClickListener(CardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CardAdapter adapter = this.adapter;
        EditorView.CardsPanel.CardClickHandler handler = adapter.editorListener;
        if (handler != null) {
            CardImageView card = adapter.cards.get(position);
            handler.parent.editorView.cardContainer.setHandlingCardView(card);
        }
    }
}
