// Stand-in for me.pqpo.smartcropperlib.view.CropImageView (SmartCropper): an image view with four
// draggable crop corners; the crop itself is SmartCropper.crop (OpenCV).
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends AppCompatImageView {
    private static final float TOUCH_RADIUS = 60f;

    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragged = -1;
    // When set (the default), a dragged corner stays inside the image.
    private boolean dragLimit = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0, 150, 255));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);
        pointPaint.setColor(Color.WHITE);
    }

    /** Shows the picture and places the corners on the detected document edges. */
    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        cropPoints = bitmap == null ? null : SmartCropper.scan(bitmap);
        invalidate();
    }

    public Bitmap getCurrentDisplayingBitmap() {
        return bitmap;
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** Corners on the picture's own corners. */
    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    public void setFullImgCrop() {
        if (bitmap != null) {
            cropPoints = new Point[]{new Point(0, 0), new Point(bitmap.getWidth(), 0),
                    new Point(bitmap.getWidth(), bitmap.getHeight()), new Point(0, bitmap.getHeight())};
            invalidate();
        }
    }

    /** True when the four corners make a convex four-sided shape to crop to. */
    public boolean canRightCrop() {
        if (bitmap == null || cropPoints == null || cropPoints.length != 4) {
            return false;
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = cropPoints[i];
            Point b = cropPoints[(i + 1) % 4];
            Point c = cropPoints[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) {
                return false;
            }
            int s = cross > 0 ? 1 : -1;
            if (sign != 0 && s != sign) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /** The picture inside the corners, straightened; null without a picture. */
    public Bitmap crop() {
        if (bitmap == null) {
            return null;
        }
        if (cropPoints == null) {
            setFullImgCrop();
        }
        return SmartCropper.crop(bitmap, cropPoints);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) {
            return;
        }
        // This stub draws only the outline and the corner dots; the library view also shades the
        // area outside the corners and can draw guide lines and a magnifier while a point is
        // dragged.
        float[] view = toView();
        Path path = new Path();
        path.moveTo(view[0], view[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(view[i * 2], view[i * 2 + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(view[i * 2], view[i * 2 + 1], 14f, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints == null) {
            return super.onTouchEvent(event);
        }
        // Only the four corners can be dragged in this stub; the library view also lets the user
        // drag the midpoints of the edges.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] view = toView();
                dragged = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(view[i * 2] - event.getX(), view[i * 2 + 1] - event.getY()) < TOUCH_RADIUS) {
                        dragged = i;
                    }
                }
                return dragged >= 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    Matrix inverse = new Matrix();
                    getImageMatrix().invert(inverse);
                    float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    inverse.mapPoints(p);
                    int x = Math.round(p[0]);
                    int y = Math.round(p[1]);
                    if (dragLimit) {
                        x = Math.max(0, Math.min(bitmap.getWidth(), x));
                        y = Math.max(0, Math.min(bitmap.getHeight(), y));
                    }
                    cropPoints[dragged] = new Point(x, y);
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The corners in view coordinates, x0,y0..x3,y3. */
    private float[] toView() {
        float[] points = new float[8];
        for (int i = 0; i < 4; i++) {
            points[i * 2] = cropPoints[i].x;
            points[i * 2 + 1] = cropPoints[i].y;
        }
        getImageMatrix().mapPoints(points);
        for (int i = 0; i < 4; i++) {
            points[i * 2] += getPaddingLeft();
            points[i * 2 + 1] += getPaddingTop();
        }
        return points;
    }
}
