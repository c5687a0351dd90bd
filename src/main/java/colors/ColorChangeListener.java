/*
 * Applies a colour picked on the typed-signature screen's pad to its StickerView and stores the
 * pick on the screen. Background picks go to secondaryColor. Text picks go to defaultColor and to
 * the fill paint of each text sticker.
 */
package colors;

import android.graphics.drawable.ColorDrawable;

import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

import app.listeners.IndexListener;
import app.sticker.Sticker;
import app.sticker.StickerText;

/**
 * The colour pad of the typed-signature screen: for the background it paints the canvas behind the
 * stickers; otherwise it becomes the text colour of every text sticker.
 */
public final class ColorChangeListener implements IndexListener {
    public final AutoSignActivity activity;
    public final boolean isBackground;

    public ColorChangeListener(AutoSignActivity activity, boolean isBackground) {
        this.activity = activity;
        this.isBackground = isBackground;
    }

    @Override
    public void onSelected(int color) {
        StickerView stickerView = activity.stickerView;
        // The background path returns early, so the stickers' colours stay unchanged.
        if (isBackground) {
            activity.secondaryColor = color;
            stickerView.setBackground(new ColorDrawable(color));
            return;
        }
        activity.defaultColor = color;
        for (Sticker sticker : stickerView.getStickers()) {
            if (sticker instanceof StickerText) {
                StickerText text = (StickerText) sticker;
                // The shader is cleared first to drop any gradient fill, because a paint that has
                // a shader ignores its plain colour.
                text.fillPaint.setShader(null);
                text.fillPaint.setColor(color);
                // setColor also replaces the paint's alpha with the colour's own alpha, so the
                // sticker's stored alpha is set again afterwards.
                text.fillPaint.setAlpha(text.alpha);
                stickerView.updateSticker(sticker);
            }
        }
        // A single invalidate after the loop redraws the view once for all the updated stickers.
        stickerView.invalidate();
    }
}
