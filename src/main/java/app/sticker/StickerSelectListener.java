/*
 * Handles a click on a row's select area. When the adapter has a listener, the sticker at the
 * position captured at bind time becomes the sticker view's handling sticker.
 */
package app.sticker;

import android.view.View;

import com.solmerel.signature.ImranEditor.views.EditorController;

public final class StickerSelectListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    /**
     * Index captured in onBindViewHolder; it matches the list again after a drag because clearView
     * rebinds every row.
     */
    public final int position;

    public StickerSelectListener(StickerAdapter stickerAdapter, int i) {
        this.adapter = stickerAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StickerAdapter stickerAdapter = this.adapter;
        EditorController.EditorListenerHolder editorListenerHolder = stickerAdapter.listener;
        // Without a listener the click does nothing.
        if (editorListenerHolder != null) {
            Sticker sticker = stickerAdapter.stickers.get(this.position);
            EditorController editorController = editorListenerHolder.controller;
            editorController.editorView.stickerView.setHandlingSticker(sticker);
            if (editorController.editorView.optionsPanel != null && !(sticker instanceof StickerText)) {
                boolean isDrawable = sticker instanceof DrawableSticker;
            }
        }
    }
}
