/*
 * An image view that clips all its drawing to a rounded rectangle covering the whole view, with an
 * 18-pixel corner radius, before the normal image drawing runs.
 */
package com.solmerel.signature.DocumentScanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundShapeImageview extends AppCompatImageView {

    public final float cornerRadius = 18.0f;
    public final Path clipPath = new Path();

    public RoundShapeImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The rectangle is rebuilt on every draw from the current width and height, so the clip
        // follows size changes.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // Rebuild the clip shape for the current size instead of adding to the previous one
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping has to happen before super.onDraw, otherwise the image is drawn with square
        // corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
