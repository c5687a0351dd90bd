// Stand-in for com.github.chrisbanes.photoview.PhotoView (chrisbanes PhotoView, not served here):
// an ImageView that reports taps on the shown image to the app's zoom.PhotoTapListener as fractions
// of the image. Only the members the app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import zoom.PhotoTapListener;

public class PhotoView extends AppCompatImageView {
    private PhotoTapListener photoTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        this.photoTapListener = listener;
        setClickable(true);
    }

    /** The shown image's rectangle in view coordinates, or null without an image. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && photoTapListener != null
                && Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
            RectF rect = getDisplayRect();
            if (rect != null && rect.contains(event.getX(), event.getY()) && rect.width() > 0 && rect.height() > 0) {
                photoTapListener.onPhotoTap((event.getX() - rect.left) / rect.width(), (event.getY() - rect.top) / rect.height());
            }
        }
        return super.onTouchEvent(event);
    }
}
