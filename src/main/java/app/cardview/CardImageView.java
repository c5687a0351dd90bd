/*
 * Image view for one card, with an optional dashed border and a lock that turns off rotate, move
 * and scale gestures. The lock state is pushed into the multi-touch listener in onDraw, so
 * setOnMultiTouchListener must be called before the first draw, and setCardLock invalidates so the
 * new state takes effect.
 */
package app.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.touch.OnMultiTouchListener;

import androidx.core.content.ContextCompat;

import com.solmerel.signature.R;

public final class CardImageView extends AppCompatImageView {
    public final Paint borderPaint;
    public boolean cardLocked, showBorder;
    public boolean fitScreen = false;
    public OnMultiTouchListener multiTouchListener;

    public CardImageView(Context context) {
        super(context, null, 0);
        setTag(false);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.border_color));
        borderPaint.setStrokeWidth(8);
        // Dashes of 10 px separated by gaps of 20 px.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder)
            canvas.drawRect(8, 8, getWidth() - 8, getHeight() - 8, borderPaint);

        // A locked card ignores all touch gestures.
        multiTouchListener.rotateEnabled = multiTouchListener.translateEnabled = multiTouchListener.scaleEnabled = !cardLocked;
    }

    public void setCardLock(boolean lock) {
        cardLocked = lock;
        // A locked card hides its border and an unlocked one shows it.
        showBorder = !lock;
        invalidate();
    }

    public void setFitScreen(boolean z) {
        fitScreen = z;
    }

    public void setOnMultiTouchListener(OnMultiTouchListener onMultiTouchListener) {
        multiTouchListener = onMultiTouchListener;
        setOnTouchListener(onMultiTouchListener);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setVisible(boolean visible) {
        invalidate();
    }
}
