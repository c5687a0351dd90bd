/*
 * Handles a click on a row's lockToggle button. It flips the visible flag of the sticker at the
 * position captured at bind time, clears the sticker view's current selection when the adapter has
 * a listener, and sets the button's left drawable to match.
 */
package app.sticker;

import android.view.View;

import com.solmerel.signature.ImranEditor.views.EditorController;

public final class LockToggleListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;
    /**
     * Adapter index taken in onBindViewHolder; it matches the list again after a drag because
     * clearView rebinds every row.
     */
    public final int position;

    public LockToggleListener(StickerAdapter stickerAdapter, int i, StickerAdapter.StickerViewHolder stickerViewHolder) {
        this.adapter = stickerAdapter;
        this.position = i;
        this.holder = stickerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerAdapter stickerAdapter = this.adapter;
        Sticker sticker = stickerAdapter.stickers.get(this.position);
        boolean newState = !sticker.visible;
        sticker.visible = newState;
        EditorController.EditorListenerHolder editorListenerHolder = stickerAdapter.listener;
        if (editorListenerHolder != null) {
            editorListenerHolder.controller.editorView.stickerView.setHandlingSticker(null);
        }
        // Uses the same drawable choice as onBindViewHolder for lockToggle, so the row shows the
        // new state without a rebind.
        holder.lockToggle.setCompoundDrawablesWithIntrinsicBounds(sticker.visible ? 2131231559 : 2131231419, 0, 0, 0);
    }
}
