package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import brushconfig.Brush;
import brushes.BrushType;
import manualsign.ManualSignState;

/**
 * The drawing of the hand-drawn signature: a transparent bitmap the strokes are drawn on, the pen
 * (currentBrush, also set through brush), the stroke colour and the undo/redo state.
 */
public class RasmContext implements ManualSignState.Canvas {
    /** Widest stroke in pixels, for a brush of size 1. */
    public static final float MAX_STROKE = 60f;

    private Bitmap bitmap;
    /** The pen strokes are drawn with (a pen, or an eraser). */
    public Brush currentBrush = new Brush(BrushType.Pen);
    public int defaultColor = Color.BLACK;
    public int drawColor = Color.BLACK;
    public int backgroundColor = Color.TRANSPARENT;
    private int strokeSize = -1;
    public final ManualSignState signState = new ManualSignState(this);
    private final Runnable invalidate;

    public RasmContext(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    public void setSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (bitmap != null && bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return;
        }
        Bitmap fresh = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            new Canvas(fresh).drawBitmap(bitmap, 0, 0, null);
        }
        bitmap = fresh;
    }

    @Override
    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    @Override
    public void setBitmap(Bitmap source) {
        Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap != null && (bitmap.getWidth() != copy.getWidth() || bitmap.getHeight() != copy.getHeight())) {
            Bitmap fitted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(fitted).drawBitmap(copy, null, new android.graphics.Rect(0, 0, fitted.getWidth(), fitted.getHeight()), null);
            copy = fitted;
        }
        bitmap = copy;
        invalidate.run();
    }

    public Brush getBrush() {
        return currentBrush;
    }

    public void setBrush(Brush brush) {
        this.currentBrush = brush;
    }

    public int getStrokeColor() {
        return drawColor;
    }

    public void setStrokeColor(int color) {
        drawColor = color;
    }

    /** A fixed stroke width in pixels (overrides the brush size), or -1. */
    public void setStrokeSize(int size) {
        strokeSize = size;
    }

    public void updateBackgroundColor(int color) {
        backgroundColor = color;
        invalidate.run();
    }

    /** The paint a stroke is drawn with. */
    public Paint strokePaint() {
        Brush b = currentBrush;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(b.type == BrushType.Calligraphy || b.type == BrushType.Marker ? Paint.Cap.SQUARE : Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        float width = strokeSize > 0 ? strokeSize : Math.max(1f, b.size * b.width * MAX_STROKE);
        paint.setStrokeWidth(width);
        if (b.isEraser()) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(drawColor);
            paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, b.opacity))));
        }
        return paint;
    }

    /** Draws a finished stroke onto the drawing, recording the state before it for undo. */
    public void drawStroke(Path path) {
        signState.record(path);
        new Canvas(getBitmap()).drawPath(path, strokePaint());
        signState.notifyListeners();
        invalidate.run();
    }

    /** The drawing as a new bitmap (transparent where nothing was drawn). */
    public Bitmap exportBitmap() {
        Bitmap out = Bitmap.createBitmap(getBitmap().getWidth(), getBitmap().getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (backgroundColor != Color.TRANSPARENT) {
            canvas.drawColor(backgroundColor);
        }
        canvas.drawBitmap(getBitmap(), 0, 0, null);
        return out;
    }

    /** Sets the background colour (0 = transparent; the strokes stay). */
    public void setBackgroundColor(int color) {
        updateBackgroundColor(color);
    }
}
