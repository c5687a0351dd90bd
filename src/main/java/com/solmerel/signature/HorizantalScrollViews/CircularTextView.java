/*
 * Paints a circular badge behind the text. Each draw squares the view to the larger of its width
 * and height. It then paints a stroke-colored disc and a fill-colored disc inset by the stroke
 * width, and lets the text view draw its text on top. The setters only store values, which take
 * effect on the next draw.
 */
package com.solmerel.signature.HorizantalScrollViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws a filled circle with a stroke ring behind its text.
 */
public class CircularTextView extends AppCompatTextView {

    /**
     * Ring thickness in pixels, subtracted from the outer radius to size the inner disc; zero
     * until setStrokeWidth is called.
     */
    public float strokeWidth;
    public int solidColor;
    public int strokeColor;

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default fill color; strokeColor stays 0, a fully transparent color, until it is set.
        solidColor = Color.parseColor("#ff0000");
    }

    @Override
    public final void draw(Canvas canvas) {
        final Paint fillPaint = new Paint();
        fillPaint.setColor(solidColor);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        final Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // Example: an 80x60 view gives diameter 80, so both circles are centered at (40, 40).
        int diameter = ((h > w) ? h : w);
        // Resizes only when min and max differ from the diameter, so the view stops requesting new
        // sizes once it is square.
        if (getMinHeight() != diameter || getMaxHeight() != diameter) {
            this.setHeight(diameter);
        }
        if (getMinWidth() != diameter || getMaxWidth() != diameter) {
            this.setWidth(diameter);
        }

        // Integer division: a diameter of 81 gives center and radius 40. The stroke disc goes
        // first so the fill covers all but an outer ring of strokeWidth.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, strokePaint);
        canvas.drawCircle(diameter / 2, diameter / 2, (diameter / 2) - strokeWidth, fillPaint);

        super.draw(canvas);
    }

    public void setSolidColor(int color) {
        this.solidColor = color;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(int dp) {
        // Example: 2 dp at density 2.0 gives a 4 px ring.
        float scale = getContext().getResources().getDisplayMetrics().density;
        //this is in pixels
        strokeWidth = dp * scale;
    }

}
