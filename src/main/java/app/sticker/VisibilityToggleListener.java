/*
 * Handles a click on a row's visibilityToggle button. It flips the locked flag of the sticker at
 * the captured position and sets the button's left drawable to match.
 */
package app.sticker;

import android.view.View;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;
    public final int position;

    public VisibilityToggleListener(StickerAdapter stickerAdapter, int i, StickerAdapter.StickerViewHolder stickerViewHolder) {
        this.adapter = stickerAdapter;
        this.position = i;
        this.holder = stickerViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Sticker sticker = this.adapter.stickers.get(this.position);
        boolean newState = !sticker.locked;
        sticker.locked = newState;
        // Only the drawable is updated; the sticker view is neither refreshed nor deselected here.
        holder.visibilityToggle.setCompoundDrawablesWithIntrinsicBounds(sticker.locked ? 2131231396 : 2131231554, 0, 0, 0);
    }
}
