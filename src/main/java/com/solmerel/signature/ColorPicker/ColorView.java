/*
 * Draws a colour pad in coarse square cells and turns touches into a colour. colorAt maps a point
 * given as fractions of width and height to a colour; onDraw samples it at each cell's centre,
 * onTouchEvent at the finger clamped to the view. The touch point is kept as a marker ring drawn
 * over the pad, and each down, move and up event reports the new colour to the listener.
 * setSelectedColor sets a colour from outside and hides the marker, since no point on the pad is
 * known for it.
 */
package com.solmerel.signature.ColorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.listeners.IndexListener;

/**
 * A colour pad: a spectrum of hues (left to right) from light (top) to dark (bottom), with a grey
 * strip at the bottom. Touching it selects the colour under the finger and tells the listener.
 */
public class ColorView extends View {
    /**
     * Fraction of the height, at the bottom, given to the grey strip.
     */
    private static final float GREY_STRIP = 0.12f;
    private final Paint paint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexListener listener;
    private int selectedColor = Color.BLACK;
    /**
     * Marker centre in pixels; -1 in markX means no marker is drawn.
     */
    private float markX = -1;
    private float markY = -1;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4f);
        markPaint.setColor(Color.WHITE);
    }

    public void setColorViewListener(IndexListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        markX = -1;
        markY = -1;
        invalidate();
    }

    /** The colour at a point of the pad (fractions 0..1 of width and height). */
    public static int colorAt(float fx, float fy) {
        fx = Math.max(0f, Math.min(1f, fx));
        fy = Math.max(0f, Math.min(1f, fy));
        // Grey strip: white at the left edge down to black at the right; e.g. fx 0.25 gives
        // round(255 * 0.75) = 191 on each channel.
        if (fy > 1f - GREY_STRIP) {
            int v = Math.round(255 * (1f - fx));
            return Color.rgb(v, v, v);
        }
        // The rest is rescaled to 0..1: the top half raises saturation from 0 to 1 at full value,
        // the lower half keeps full saturation and lowers value to 0.1 at the bottom; e.g. y 0.75
        // gives value 1 - 0.25 * 2 * 0.9 = 0.55.
        float y = fy / (1f - GREY_STRIP);
        float saturation = y < 0.5f ? y * 2f : 1f;
        float value = y < 0.5f ? 1f : 1f - (y - 0.5f) * 2f * 0.9f;
        return Color.HSVToColor(new float[]{fx * 360f, saturation, value});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // Cells are about a 48th of the shorter side, at least 1px: a 480x600 view gets 10px
        // cells.
        int step = Math.max(1, Math.min(w, h) / 48);
        for (int x = 0; x < w; x += step) {
            for (int y = 0; y < h; y += step) {
                // Each cell takes the colour at its centre; a cell overhanging the right or bottom
                // edge still gets a colour because colorAt clamps fractions above 1.
                paint.setColor(colorAt((x + step / 2f) / w, (y + step / 2f) / h));
                canvas.drawRect(x, y, x + step, y + step, paint);
            }
        }
        if (markX >= 0) {
            // Ring radius is twice the cell size, never under 8px.
            canvas.drawCircle(markX, markY, Math.max(8f, step * 2f), markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Before layout there is no size to map against, so the event is consumed without
            // picking a colour.
            if (getWidth() == 0 || getHeight() == 0) {
                return true;
            }
            markX = Math.max(0, Math.min(getWidth(), event.getX()));
            markY = Math.max(0, Math.min(getHeight(), event.getY()));
            selectedColor = colorAt(markX / getWidth(), markY / getHeight());
            invalidate();
            if (listener != null) {
                listener.onSelected(selectedColor);
            }
            // Calling performClick on release lets click listeners and accessibility services see
            // the gesture as a click.
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
