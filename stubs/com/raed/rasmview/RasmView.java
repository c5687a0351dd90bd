// Stand-in for com.raed.rasmview.RasmView (Raed-Mughaus RasmView, not served here): a drawing view
// that records touch strokes and draws them for real on the bitmap of its rasmContext (the app's
// drawing.RasmContext). Only the members the app calls.
package com.raed.rasmview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import drawing.RasmContext;

public class RasmView extends View {
    public final RasmContext rasmContext;
    private Path stroke;

    public RasmView(Context context) {
        this(context, null);
    }

    public RasmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rasmContext = new RasmContext(this::invalidate);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rasmContext.setSize(w, h);
    }

    /** Fits the drawing to the view again (after a layout change). */
    public void a() {
        rasmContext.setSize(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rasmContext.backgroundColor != 0) {
            canvas.drawColor(rasmContext.backgroundColor);
        }
        canvas.drawBitmap(rasmContext.getBitmap(), 0, 0, null);
        if (stroke != null) {
            canvas.drawPath(stroke, rasmContext.strokePaint());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rasmContext.setSize(getWidth(), getHeight());
                stroke = new Path();
                stroke.moveTo(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        stroke.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    stroke.lineTo(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (stroke != null) {
                    stroke.lineTo(x, y);
                    rasmContext.drawStroke(stroke);
                    stroke = null;
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stroke = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
