package app.bitmap;

import android.graphics.Bitmap;

/**
 * A watermark to draw: the picture it goes on, its text (size, colour) or its image, the opacity
 * (0-255), the rotation in degrees, where it goes and the margins from the picture's edges.
 */
public class BitmapSource {
    public final Bitmap bitmap;
    public final int textSize;
    public final int color;
    public final Alignment alignment;
    public final String text;
    public final Bitmap overlay;
    public final int alpha;
    public final int rotation;
    public final int marginX;
    public final int marginY;

    public BitmapSource(Bitmap bitmap, int textSize, int color, Alignment alignment, String text, Bitmap overlay,
                        int alpha, int rotation, int marginX, int marginY) {
        this.bitmap = bitmap;
        this.textSize = textSize;
        this.color = color;
        this.alignment = alignment;
        this.text = text;
        this.overlay = overlay;
        this.alpha = alpha;
        this.rotation = rotation;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    /** The same, with the rotation in fractional degrees (rounded). */
    public BitmapSource(Bitmap bitmap, int textSize, int color, Alignment alignment, String text, Bitmap overlay,
                        int alpha, float rotation, int marginX, int marginY) {
        this(bitmap, textSize, color, alignment, text, overlay, alpha, Math.round(rotation), marginX, marginY);
    }
}
