package com.solmerel.signature.ImranEditor.views;

import android.view.View;

import app.cardview.CardImageView;
import com.solmerel.signature.ImranEditor.collageview.CollageView;
import popup.PopupBuilder;

/**
 * The popup menu of a collage card: any item acts on the card being handled; the card is taken out
 * of the collage and the menu closes.
 */
public final class CardMenuListener implements PopupBuilder.PopupListener {
    public final EditorView editorView;

    public CardMenuListener(EditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onPopupClick(View view, PopupBuilder popup) {
        CollageView collageView = editorView.collageView;
        CardImageView card = collageView.getHandlingCardView();
        if (card != null) {
            collageView.cardList.remove(card);
            collageView.layoutCards();
        }
        popup.dismiss();
    }
}
