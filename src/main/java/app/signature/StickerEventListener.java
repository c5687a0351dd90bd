/*
 * Holds the signing activity for the sticker view's operation callbacks; its body declares only
 * this reference and the constructor.
 */
package app.signature;

import com.solmerel.signature.Activities.SignatureActivities.SignOnPdfFiles;
import com.xiaopo.flying.sticker.StickerView;

public final class StickerEventListener implements StickerView.OnStickerOperationListener {
    public final SignOnPdfFiles activity;

    public StickerEventListener(SignOnPdfFiles activity) {
        this.activity = activity;
    }
}
