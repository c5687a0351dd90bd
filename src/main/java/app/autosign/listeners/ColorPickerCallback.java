/*
 * Receives colour-picker results and applies them either to a background or to the drawing target,
 * chosen by forBackground. Solid colours from the colour grid are written to ManualActivity fields
 * and to its drawing context. Gradient swatches go to AutoSignActivity, either as a shape drawable
 * background on the sticker view, or stored as the activity's swatch and applied to each existing
 * sticker. Each constructor takes one activity type and stores it as a BaseClickHandler, and each
 * callback casts it back to the type it uses.
 */
package app.autosign.listeners;

import android.graphics.LinearGradient;

import app.gradient.GradientSwatch;
import app.gradient.ShapeDrawableWrapper;
import app.gradient.SwatchAdapter;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.sticker.StickerHelper;
import app.sticker.StickerText;
import app.ui.listeners.BaseClickHandler;

import com.solmerel.signature.ColorPicker.ColorGridAdapter;
import com.solmerel.signature.ImranEditor.sticker.StickerView;
import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;
import com.solmerel.signature.New_UI.ManualSign.ManualActivity;

public final class ColorPickerCallback implements SwatchAdapter.OnSwatchSelectedListener, ColorGridAdapter.ColorGridListener {
    public final BaseClickHandler activity;
    /**
     * True sends both callbacks to the background, and false sends them to the drawing colour and
     * the stickers.
     */
    public final boolean forBackground;

    public ColorPickerCallback(AutoSignActivity activity, boolean forBackground) {
        this.activity = activity;
        this.forBackground = forBackground;
    }

    @Override
    public void onColorSelected(int color) {
        // The background path stores the colour as selectedColor and repaints the context's
        // background, while the other path sets both defaultColor and drawColor.
        if (forBackground) {
            ((ManualActivity) activity).selectedColor = color;
            ((ManualActivity) activity).getRasm_Context().updateBackgroundColor(color);
        } else {
            ((ManualActivity) activity).defaultColor = color;
            ((ManualActivity) activity).getRasm_Context().drawColor = color;
        }
    }

    @Override
    public void onSwatchSelected(GradientSwatch swatch) {
        if (forBackground) {
            ((AutoSignActivity) activity).stickerView.setBackground(new ShapeDrawableWrapper(swatch));
        } else {
            ((AutoSignActivity) activity).gradientSwatch = swatch;
            for (int i = 0; i < ((AutoSignActivity) activity).stickerView.getStickerCount(); i++) {
                Sticker sticker = ((AutoSignActivity) activity).stickerView.getStickers().get(i);
                if (sticker instanceof StickerText) {
                    StickerView stickerView = ((AutoSignActivity) activity).stickerView;
                    // Text stickers take the gradient width from scale times width but the height
                    // from the fill paint's text size, unscaled: scale 2, width 80 and text size
                    // 40 give a 160 by 40 gradient.
                    int width = (int) (sticker.getScale(sticker.matrix) * sticker.getWidth());
                    StickerText t = (StickerText) sticker;
                    LinearGradient gradient = swatch.createGradient(width, (int) t.fillPaint.getTextSize());

                    if (sticker instanceof StickerText) {
                        ((StickerText) sticker).fillPaint.setShader(gradient);
                        // The view is told to update the sticker and then to redraw, so the new
                        // shader is shown.
                        stickerView.updateSticker(sticker);
                        stickerView.invalidate();
                    } else {
                        stickerView.getClass();
                    }
                } else if (sticker instanceof DrawableSticker) {
                    // Drawable stickers use the scaled height as well, matching
                    // AssetItemClickListener, and StickerHelper applies the result.
                    StickerHelper.applyGradient(((AutoSignActivity) activity).stickerView,
                            sticker,
                            swatch.createGradient((int) (sticker.getScale(sticker.matrix) * sticker.getWidth()),
                                    (int) (sticker.getScale(sticker.matrix) * sticker.getHeight2())));
                }
            }
        }
    }

    /**
     * Overload for the manual screen, which is the type that onColorSelected casts to.
     */
    public ColorPickerCallback(boolean forBackground, ManualActivity activity) {
        this.forBackground = forBackground;
        this.activity = activity;
    }
}
