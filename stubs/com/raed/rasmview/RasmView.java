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
    /**
     * R8-named library members that the library code inlined into app/callbacks2/SelectorCallback
     * (case 2: on a change, m = Q1.t_2.p(a), then redraw) touches: r is the class-init constant,
     * i the drawing context, a the source state and m the state derived from it.
     */
    public static final int r = 0;
    public final RasmContext i;
    public Object a;
    public Object m;
    private Path stroke;

    public RasmView(Context context) {
        this(context, null);
    }

    public RasmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rasmContext = new RasmContext(this::invalidate);
        i = rasmContext;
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
