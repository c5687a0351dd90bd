/*
 * Records finger strokes as smoothed paths and redraws all of them on each frame: touch-down
 * starts a stroke with a paint built from the current mode, moves extend it, and lift-up pushes it
 * onto drawnShapes, clears redoShapes and tells changeListener. Erasing paints with CLEAR, so it
 * removes pixels of earlier strokes instead of adding colour. Brush and eraser settings are read
 * when a stroke starts, so changing them never restyles finished strokes.
 */
package app.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import shapes.ShapeBuilder;

/**
 * The layer the paint screen draws on: brush strokes in the current colour and width, or eraser
 * strokes that clear earlier ones. Strokes are kept for undo (drawnShapes) and redo (redoShapes).
 */
public class DrawingView extends View {
    /** One stroke: its path and the paint it is drawn with. */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    public boolean erasing;
    public boolean drawingEnabled;
    public final Stack<Stroke> drawnShapes = new Stack<>();
    public final Stack<Stroke> redoShapes = new Stack<>();
    // Told when a stroke is added (onBitmapError) and when one is taken back (onBitmapReady).
    public PhotoSaveListener changeListener;
    private ShapeBuilder currentShapeBuilder = new ShapeBuilder();
    private float eraserSize = 50f;
    private Stroke currentStroke;
    private float lastX;
    private float lastY;

    public DrawingView(Context context) {
        super(context);
        // The eraser clears pixels of this layer only, which needs a layer of its own.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public ShapeBuilder getCurrentShapeBuilder() {
        return currentShapeBuilder;
    }

    public void setCurrentShapeBuilder(ShapeBuilder builder) {
        currentShapeBuilder = builder;
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public void setEraserSize(float size) {
        eraserSize = size;
    }

    /** Brush strokes: drawing on, eraser off. */
    public void enableBrush(boolean enabled) {
        drawingEnabled = enabled;
        erasing = false;
    }

    /**
     * Uses the eraser width and CLEAR mode when erasing, otherwise the builder's width, colour and
     * alpha; setAlpha comes after setColor, so opacity replaces the colour's own alpha.
     */
    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (erasing) {
            paint.setStrokeWidth(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(currentShapeBuilder.width());
            paint.setColor(currentShapeBuilder.color);
            paint.setAlpha(currentShapeBuilder.opacity);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are drawn oldest first, so an eraser stroke clears the strokes before it but not
        // later ones; the stroke in progress goes last.
        for (Stroke stroke : drawnShapes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (currentStroke != null) {
            canvas.drawPath(currentStroke.path, currentStroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so its later events are not delivered here.
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                currentStroke = new Stroke(path, newPaint());
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    // Curves through the previous point to the midpoint between it and the new
                    // one, smoothing the line; with last (0,0) and new (10,4) the segment ends at
                    // (5,2).
                    currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    // Closes the gap from the last midpoint to the lift point; a new finished
                    // stroke makes any redo history invalid.
                    currentStroke.path.lineTo(x, y);
                    drawnShapes.push(currentStroke);
                    redoShapes.clear();
                    currentStroke = null;
                    if (changeListener != null) {
                        changeListener.onBitmapError(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without recording it.
                currentStroke = null;
                break;
            default:
                break;
        }
        // Each handled event redraws, so the stroke in progress shows as it grows.
        invalidate();
        return true;
    }
}
