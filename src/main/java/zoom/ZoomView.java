/*
 * Places an ImageView's picture with two matrices: baseMatrix is applied first, then imageMatrix,
 * which scaleBy and FlingRunnable change. After each change, updateMatrix runs checkBounds, which
 * shifts imageMatrix so the picture is centred when it fits or flush with the view's padded edges
 * when it overflows. It then hands the combined matrix to the view. The edge fields hold the
 * outcome of the latest bounds check. The constructor routes every touch on the view to a
 * TouchHandler whose ZoomListener points back to this object.
 */
package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Pan, fling and pinch-zoom of the picture in an ImageView (matrix scale type), driven by a
 * TouchHandler. Edge values: 0 = at the start edge, 1 = at the end edge, 2 = both (fits),
 * -1 = neither.
 */
public class ZoomView {
    public final ImageView view;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix imageMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    public final TouchHandler touchHandler;
    public FlingRunnable flingRunnable;
    public boolean interceptEnabled = true;
    public boolean isAnimating;
    public int horizontalEdge = 2;
    public int verticalEdge = 2;
    public float minScale = 1f;
    public float maxScale = 3f;

    public ZoomView(ImageView view) {
        this.view = view;
        // setImageMatrix only takes effect on the drawing under the MATRIX scale type.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        this.touchHandler = new TouchHandler(view.getContext(), new ZoomListener(this));
        // Returning true consumes every touch, so the view's own click handling never sees it.
        view.setOnTouchListener((v, event) -> {
            touchHandler.handleTouch(event);
            return true;
        });
    }

    /**
     * drawMatrix is reused, so the returned object is overwritten by the next call and must not be
     * kept.
     */
    public Matrix getDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(imageMatrix);
        return drawMatrix;
    }

    /**
     * Only imageMatrix's x scale is read, so a scale inside baseMatrix does not count toward
     * minScale or maxScale.
     */
    public float getScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Scales by factor around (focusX, focusY), within minScale..maxScale. */
    public void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // At the limit the step is skipped unless it points back inward: at scale 3 with maxScale
        // 3, a factor of 1.2 is ignored and 0.8 applies.
        if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
            // Example: scale 2.8 with factor 1.2 gives 3.36, clamped to 3, so postScale uses 3 /
            // 2.8, about 1.07.
            float target = Math.max(minScale, Math.min(maxScale, scale * factor));
            imageMatrix.postScale(target / scale, target / scale, focusX, focusY);
            updateMatrix();
        }
    }

    /** Keeps the picture on screen and records which edges it touches. */
    public boolean checkBounds() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return false;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // A picture that fits is centred: with viewHeight 1000, height 600 and top 100, dy = 200 -
        // 100 = 100.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
            verticalEdge = 2;
        } else if (rect.top > 0) {
            dy = -rect.top;
            verticalEdge = 0;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
            verticalEdge = 1;
        } else {
            verticalEdge = -1;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
            horizontalEdge = 2;
        } else if (rect.left > 0) {
            dx = -rect.left;
            horizontalEdge = 0;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
            horizontalEdge = 1;
        } else {
            horizontalEdge = -1;
        }
        imageMatrix.postTranslate(dx, dy);
        return true;
    }

    public void updateMatrix() {
        if (checkBounds()) {
            view.setImageMatrix(getDisplayMatrix());
        }
    }

    /** Moves the picture along a fling until the scroller stops. */
    public class FlingRunnable implements Runnable {
        public final OverScroller scroller;
        public int currentX;
        public int currentY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void run() {
            // Not reposting once the scroller is done ends the loop.
            if (scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // The picture moves opposite to the scroller's change, so currentX and currentY must
            // equal the fling's start before the first run.
            imageMatrix.postTranslate(currentX - newX, currentY - newY);
            updateMatrix();
            currentX = newX;
            currentY = newY;
            view.postOnAnimation(this);
        }
    }
}
