/*
 * Produces a watermarked copy of a picture from a BitmapSource. render measures the watermark: the
 * text's width and height from the paint, or the overlay's own size. It then either picks one
 * centre from the Alignment and margins or steps a grid of centres for TILE, and drawOne paints
 * the watermark at each centre, rotated about it. The instance methods and toBitmap all hand
 * straight to render.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a watermark (text, or an image) on a copy of a picture: opacity, rotation about the
 * watermark's centre, placed by its Alignment with the margins, or tiled over the whole picture.
 */
public class BitmapHelper {
    public final Context context;

    public BitmapHelper(Context context) {
        this.context = context;
    }

    public Bitmap createWatermark(BitmapSource source) {
        return render(source);
    }

    public Bitmap createBitmap(BitmapSource source) {
        return render(source);
    }

    public static Bitmap toBitmap(BitmapSource source) {
        return render(source);
    }

    /** The picture of source with its watermark drawn on it, as a new bitmap. */
    public static Bitmap render(BitmapSource source) {
        // Drawing goes onto a mutable ARGB_8888 copy, so the source picture itself is not drawn
        // on.
        Bitmap out = source.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(source.color);
        // Opacity is clamped, so 300 draws as 255 and -5 as 0.
        paint.setAlpha(Math.max(0, Math.min(255, source.alpha)));
        paint.setTextSize(source.textSize);
        float w;
        float h;
        boolean isText = source.overlay == null;
        if (isText) {
            String text = source.text == null ? "" : source.text;
            // With no overlay and no text there is nothing to draw, and the unmarked copy is
            // returned.
            if (text.isEmpty()) {
                return out;
            }
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            w = paint.measureText(text);
            h = bounds.height();
        } else {
            w = source.overlay.getWidth();
            h = source.overlay.getHeight();
        }
        if (source.alignment == Alignment.TILE) {
            // Tiles are spaced at least half a width and two heights apart: w=100 with marginX=20
            // gives stepX=151, and h=30 with marginY=10 gives stepY=91. The +1 keeps each step
            // positive when the watermark measures zero.
            float stepX = w + Math.max(source.marginX, w / 2f) + 1;
            float stepY = h + Math.max(source.marginY, h * 2f) + 1;
            // The loops run one step past each edge, so tiles that only partly overlap the picture
            // are drawn too.
            for (float y = 0; y < out.getHeight() + stepY; y += stepY) {
                for (float x = 0; x < out.getWidth() + stepX; x += stepX) {
                    drawOne(canvas, source, paint, x + w / 2f, y + h / 2f, w, h);
                }
            }
            return out;
        }
        float cx;
        float cy;
        int W = out.getWidth();
        int H = out.getHeight();
        Alignment a = source.alignment == null ? Alignment.CENTER : source.alignment;
        switch (a) {
            case TOP_LEFT:
            case CENTER_LEFT:
            case BOTTOM_LEFT:
                cx = source.marginX + w / 2f;
                break;
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                // Right alignment keeps the margin from the right edge: W=1000, w=200 and
                // marginX=20 put the centre at 880, spanning 780 to 980.
                cx = W - source.marginX - w / 2f;
                break;
            default:
                cx = W / 2f;
                break;
        }
        switch (a) {
            case TOP_LEFT:
            case TOP_CENTER:
            case TOP_RIGHT:
                cy = source.marginY + h / 2f;
                break;
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                cy = H - source.marginY - h / 2f;
                break;
            default:
                cy = H / 2f;
                break;
        }
        drawOne(canvas, source, paint, cx, cy, w, h);
        return out;
    }

    private static void drawOne(Canvas canvas, BitmapSource source, Paint paint, float cx, float cy, float w, float h) {
        // save and restore undo the rotation after each drawing, so tiles don't add up each
        // other's angles.
        canvas.save();
        canvas.rotate(source.rotation, cx, cy);
        if (source.overlay == null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative, so this baseline puts the middle of the glyphs' height on cy.
            float baseline = cy - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(source.text, cx - w / 2f, baseline, paint);
        } else {
            canvas.drawBitmap(source.overlay, null, new RectF(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f), paint);
        }
        canvas.restore();
    }
}
