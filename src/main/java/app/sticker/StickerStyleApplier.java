/*
 * Static helpers that restyle the currently selected sticker of a StickerView: alignment,
 * background, emboss filter and fill color. Each changes a sticker only when the view holds
 * stickers and its current sticker is a StickerText. It then calls updateSticker and invalidate so
 * the change is drawn.
 */
package app.sticker;

import android.graphics.EmbossMaskFilter;
import android.text.Layout;
import android.view.View;

import com.solmerel.signature.ImranEditor.sticker.StickerView;

import emboss.EmbossSettings;

public final class StickerStyleApplier {

    public static void applyAlignment(StickerView stickerView, Layout.Alignment alignment) {
        if (stickerView.getStickerCount() > 0) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof StickerText) {
                StickerText textSticker = (StickerText) currentSticker;
                // A StaticLayout fixes its alignment when it is built, so updateLayout is needed
                // for the new alignment to show.
                textSticker.alignment = alignment;
                textSticker.updateLayout();
                stickerView.updateSticker(currentSticker);
                stickerView.invalidate();
            }
        }
    }

    public static void applyBackground(StickerView stickerView, TextBackgroundDrawable background) {
        if (stickerView.getStickerCount() > 0) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof StickerText) {
                StickerText textSticker = (StickerText) currentSticker;
                // setBackground resets both bounds to the new drawable's intrinsic size, and
                // updateLayout then refits the text to them.
                textSticker.setBackground(background);
                textSticker.updateLayout();
                stickerView.updateSticker(currentSticker);
                stickerView.invalidate();
            }
        }
    }

    public static void applyEmboss(StickerView stickerView,
                                   EmbossSettings embossSettings) {
        // Mask filters need software rendering
        stickerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The layer type above is set even when the view has no stickers or the current one is not
        // text.
        if (stickerView.getStickerCount() > 0) {
            Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof StickerText) {
                StickerText textSticker = (StickerText) currentSticker;
                EmbossMaskFilter mf = null;
                // A null settings object leaves mf null, which clears any emboss from both paints;
                // the 0.6 and 11 arguments are fixed for every call.
                if (embossSettings != null) {
                    float blurRadius = embossSettings.blurRadius;
                    float[] direction = embossSettings.direction;
                    mf = new EmbossMaskFilter(direction, 0.6f, 11f, blurRadius);
                }
                textSticker.fillPaint.setMaskFilter(mf);
                textSticker.strokePaint.setMaskFilter(mf);
                stickerView.updateSticker(currentSticker);
                stickerView.invalidate();
            }
        }
    }

    public static void applyColor(StickerView stickerView,
                                  int color) {
        if (stickerView.getStickerCount() > 0) {

            // Only the current sticker is recolored, when it is a StickerText; the return ends the loop.
            for (int i = 0; i < stickerView.getStickerCount(); i++) {
                Sticker currentSticker = stickerView.getCurrentSticker();
                if (currentSticker instanceof StickerText) {
                    StickerText textSticker = (StickerText) currentSticker;
                    // Clearing the shader first lets the plain color show, since a paint's shader
                    // takes precedence over its color.
                    textSticker.fillPaint.setShader(null);
                    textSticker.fillPaint.setColor(color);
                    stickerView.updateSticker(currentSticker);
                    stickerView.invalidate();
                    return;
                }
            }
        }
    }
}
