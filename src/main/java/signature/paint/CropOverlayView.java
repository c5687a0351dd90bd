/*
 * Lets the user place and scale a drawable over an image and reports where it ended up. The box
 * starts empty and ensureBox sets it up once both a drawable and a laid-out size exist. For that
 * reason, drawing, touch handling and the getBitmapMatrix_* getters all call ensureBox first. A
 * press on the corner handle resizes the box from its top-left corner at a fixed aspect ratio, a
 * press inside the box moves it, and any other press is not taken.
 */
package signature.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A picture (the signature) laid over an image: drag it to move it, drag its bottom-right corner
 * to resize it (keeping its proportions). getBitmapMatrix_* give its box in view pixels.
 */
public class CropOverlayView extends View {
    private static final float HANDLE_RADIUS = 28f;
    private Drawable drawable;
    private final RectF box = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean resizing;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(Color.GRAY);
        framePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
        handlePaint.setColor(Color.GRAY);
    }

    /** The picture to place; it starts centred at a third of the view's width. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Emptying the box makes the next ensureBox place the new picture afresh instead of
        // keeping the old box.
        box.setEmpty();
        requestLayout();
        invalidate();
    }

    private void ensureBox() {
        // Before layout the width or height is 0, so the box waits rather than being sized against
        // an empty view.
        if (!box.isEmpty() || drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = getWidth() / 3f;
        // Intrinsic sizes below 1 are raised to 1; a drawable without a size reports -1, and this
        // avoids dividing by zero.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        // In a 900 by 1200 view, a 300 by 150 picture gets a 300 by 150 box at left 300 and top
        // 525.
        float height = width * h / w;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        box.set(left, top, left + width, top + height);
    }

    public int getBitmapMatrix_left() {
        ensureBox();
        return Math.round(box.left);
    }

    public int getBitmapMatrix_top() {
        ensureBox();
        return Math.round(box.top);
    }

    public int getBitmapMatrix_right() {
        ensureBox();
        return Math.round(box.right);
    }

    public int getBitmapMatrix_bottom() {
        ensureBox();
        return Math.round(box.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureBox();
        if (drawable == null || box.isEmpty()) {
            return;
        }
        drawable.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
        drawable.draw(canvas);
        canvas.drawRect(box, framePaint);
        canvas.drawCircle(box.right, box.bottom, HANDLE_RADIUS / 2f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureBox();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle test comes first and accepts presses within 28 of the corner, wider
                // than the 14 drawn, so a press just outside the box near the corner still resizes
                // it.
                resizing = Math.hypot(x - box.right, y - box.bottom) <= HANDLE_RADIUS;
                if (!resizing && !box.contains(x, y)) {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (resizing) {
                    // Only the horizontal drag counts. The ratio is read before the box changes,
                    // so the proportions hold, and the width never drops below 40.
                    float ratio = box.height() / Math.max(1f, box.width());
                    float width = Math.max(40f, box.width() + dx);
                    box.right = box.left + width;
                    box.bottom = box.top + width * ratio;
                } else {
                    box.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
