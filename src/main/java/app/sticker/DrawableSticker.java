/*
 * An image sticker that draws its current drawable through the matrix inherited from Sticker,
 * inside bounds fixed at construction from the original drawable's intrinsic size. The drawable
 * field may be replaced later while originalDrawable, and so the bounds and reported size, stay as
 * they were.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * An image sticker of the typed-signature editor. originalDrawable is kept unchanged so masks and
 * tints can be applied to fresh copies; maskPathIds are the string resources of the mask shapes.
 */
public class DrawableSticker extends Sticker {
    public final Context context;
    public Drawable drawable;
    public final Drawable originalDrawable;
    public final Rect drawableBounds;
    /**
     * Kept here because getAlpha returns this stored value; 255 means fully opaque.
     */
    public int alpha = 255;
    public int[] maskPathIds = new int[0];

    public DrawableSticker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        this.originalDrawable = drawable;
        // Must come after originalDrawable is assigned, since getWidth and getHeight2 read its
        // intrinsic size.
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight2());
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from affecting what is drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.concat(matrix);
        // Bounds are reset on every draw, so a replaced drawable is still drawn at the original
        // drawable's size.
        drawable.setBounds(drawableBounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getWidth() {
        return originalDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight2() {
        return originalDrawable.getIntrinsicHeight();
    }

    @Override
    public void release() {
        // After release the drawable is null, so draw, getDrawable users and setAlpha must not be
        // called again.
        super.release();
        drawable = null;
    }
}
