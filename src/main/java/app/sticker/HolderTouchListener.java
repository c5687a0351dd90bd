/*
 * Starts a drag of one sticker row as soon as its drag handle is pressed, by handing the bound
 * holder to the editor's ItemTouchHelper; StickerDragCallback then carries out the move.
 */
package app.sticker;

import android.view.MotionEvent;
import android.view.View;

public final class HolderTouchListener implements View.OnTouchListener {
    public final StickerAdapter adapter;
    public final StickerAdapter.StickerViewHolder holder;

    public HolderTouchListener(StickerAdapter stickerAdapter, StickerAdapter.StickerViewHolder stickerViewHolder) {
        this.adapter = stickerAdapter;
        this.holder = stickerViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the event to other handlers.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Only ACTION_DOWN reaches this point, so the drag begins on first contact rather than
        // after a long press.
        this.adapter.editorCallback.editorView.itemTouchHelper.startDrag(this.holder);
        return false;
    }
}
