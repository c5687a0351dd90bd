/*
 * Forwards sticker added, clicked and deleted events to the operation adapter held by the
 * activity's editor view. Each event is passed on unchanged. The adapter is looked up from the
 * editor view at the moment of each event rather than cached, so whichever adapter is current then
 * receives it.
 */
package app.autosign.listeners;

import app.callbacks.StickerOperationCallback;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.StickerText;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

public final class StickerOperationListener extends StickerOperationCallback {
    public final AutoSignActivity activity;

    public StickerOperationListener(AutoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        activity.editorView.getOnStickerOperationAdapter().onStickerAdded(sticker);
    }

    @Override
    public final void onStickerClicked(Sticker sticker) {
        this.activity.editorView.getOnStickerOperationAdapter().onStickerClicked(sticker);
        if (sticker instanceof StickerText) {

        } else if (sticker instanceof DrawableSticker) {

        }
    }

    @Override
    public final void onStickerDeleted(Sticker sticker) {
        this.activity.editorView.getOnStickerOperationAdapter().onStickerDeleted(sticker);
        if (sticker instanceof StickerText) {

        } else if (sticker instanceof DrawableSticker) {

        }
    }
}
