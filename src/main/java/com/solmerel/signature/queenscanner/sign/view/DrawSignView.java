/*
 * A signature pad that draws finger strokes on a bitmap and writes the result as a PNG. During a
 * gesture, onTouchEvent builds the stroke in path and onDraw paints it over cachebBitmap; on lift
 * the stroke is drawn into the bitmap through canvas and path is reset. onSizeChanged creates the
 * bitmap and canvas at the view's size and copies the earlier drawing, so canvas is null until the
 * first layout and strokes made before then do not stay on the bitmap. save compresses
 * cachebBitmap to the given file.
 */
package com.solmerel.signature.queenscanner.sign.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad: finger strokes are drawn in penColor on a transparent bitmap (cachebBitmap),
 * which save writes as a PNG.
 */
public class DrawSignView extends View {
    /**
     * Draws into cachebBitmap and is replaced together with it on each resize.
     */
    public Canvas canvas;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int penColor = Color.BLACK;
    public int backgroundColor = Color.TRANSPARENT;
    /**
     * Becomes true on the first move or lift, so even a plain tap counts as a signature.
     */
    public boolean hasSignature;
    private Bitmap cachebBitmap;
    private final Path path = new Path();
    private float lastX;
    private float lastY;

    public DrawSignView(Context context) {
        this(context, null);
    }

    public DrawSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10f);
        paint.setColor(penColor);
    }

    public Bitmap getCachebBitmap() {
        return cachebBitmap;
    }

    public void setPenColor(int color) {
        penColor = color;
        paint.setColor(color);
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap throws for a zero or negative size, which a view can have before
        // layout.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap fresh = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(fresh);
        if (cachebBitmap != null) {
            // Keeps the earlier drawing at the top left corner: a larger view keeps all of it, a
            // smaller one crops the right and bottom.
            c.drawBitmap(cachebBitmap, 0, 0, null);
        }
        cachebBitmap = fresh;
        canvas = c;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (cachebBitmap != null) {
            c.drawBitmap(cachebBitmap, 0, 0, null);
        }
        // The stroke in progress is drawn after the bitmap so it shows on top of finished strokes.
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line with the last point as control and the midpoint as end: from
                // (10, 10) to a touch at (20, 30) the curve ends at (15, 20).
                path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                lastX = x;
                lastY = y;
                hasSignature = true;
                break;
            case MotionEvent.ACTION_UP:
                // The curves stop at midpoints, so this line adds the last half segment up to the
                // lift point before the stroke is stored.
                path.lineTo(x, y);
                if (canvas != null) {
                    canvas.drawPath(path, paint);
                }
                path.reset();
                hasSignature = true;
                performClick();
                break;
            default:
                // Other actions, such as cancel or a second finger, go to View without a redraw.
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Writes the signature to path as a PNG. */
    public void save(String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparent background of the ARGB_8888 bitmap; being lossless, it
            // ignores the quality value.
            cachebBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
