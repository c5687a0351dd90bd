/*
 * Lets a listener react to the typed-signature view's sticker events, each of which passes the
 * sticker concerned. Subclasses override only the events they handle.
 */
package app.callbacks;

import app.sticker.Sticker;

/**
 * Callbacks of the typed-signature sticker view; every one does nothing unless overridden.
 */
public abstract class StickerOperationCallback {
    public void onStickerAdded(Sticker sticker) {
    }

    public void onStickerClicked(Sticker sticker) {
    }

    public void onStickerDeleted(Sticker sticker) {
    }

    public void onStickerDragFinished(Sticker sticker) {
    }

    public void onStickerTouchedDown(Sticker sticker) {
    }

    public void onStickerZoomFinished(Sticker sticker) {
    }

    public void onStickerFlipped(Sticker sticker) {
    }

    public void onStickerDoubleTapped(Sticker sticker) {
    }
}
