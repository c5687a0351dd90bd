package com.solmerel.signature.StampMaker.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Any View that accepts a image and use it as the zoom-in source.
 */
public class ZoomView extends android.view.View {

    // Paint object used when drawing bitmap.
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    // The zoom factor. If the cropped region is (212, 212) to (312, 312),
    // and the ImageView size is (320, 320). Then the zoom factor should
    // be 320 / (312 - 212) = 3.2.
    public float zoomFactor = 2.0f;

    // The bitmap to zoom in.
    public Bitmap bitmap;

    // center of the zoom rect
    public float centerX = 0, centerY = 0;

    public ZoomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new RectF();
        paint.setAntiAlias(true);
    }

    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint5=new Paint();
        paint5.setColor(Color.RED);
        paint5.setStrokeWidth(5);
        if (bitmap != null) {
            // Source window size in bitmap pixels: a 320x320 view at zoomFactor 2 shows a 160x160
            // region.
            float regionWidth = getWidth()/zoomFactor;
            float regionHeight = getHeight()/zoomFactor;
            // The window is clamped to stay inside the bitmap. With a bitmap 1000 wide, centerX
            // 950 and a window 160 wide, startX is 870 and endX is min(1030, 1000) = 1000.
            float startX = Math.max(centerX-regionWidth/2,0);
            float startY = Math.max(centerY-regionHeight/2,0);
            float endX = Math.min(startX+regionWidth,bitmap.getWidth());
            float endY = Math.min(startY+regionHeight,bitmap.getHeight());

            // save/restore keeps the scale from leaking into later drawing on this canvas.
            canvas.save();
            canvas.scale(zoomFactor, zoomFactor);
            // The offset comes from endX rather than startX, so near the right or bottom edge the
            // window shifts back inside the bitmap. In the example the bitmap is drawn at -840,
            // which shows columns 840 to 1000.
            canvas.drawBitmap(bitmap, -(endX-regionWidth), -(endY-regionHeight), paint);
            canvas.restore();
        }

    }

}
