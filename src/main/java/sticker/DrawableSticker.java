/*
 * Renders a wrapped drawable at its intrinsic size, transformed by the sticker's matrix, and
 * reports that intrinsic size as the sticker's width and height.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 绘制一个 Drawable 的贴纸
 */

public class DrawableSticker extends Sticker {

    public final Drawable drawable;
    public final Rect drawableBounds;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        drawableBounds = new Rect(0, 0,
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
    }

    @Override
    public final void draw(Canvas canvas) {
        // Saving before the concat and restoring afterwards keeps the sticker's matrix from
        // affecting anything drawn on the canvas later.
        canvas.save();
        canvas.concat(matrix);
        // Bounds are reset before every draw to the size captured at construction.
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
