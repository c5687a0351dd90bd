/*
 * Draws one picture fitted into its own bounds and lets a finger drag it. Selection is owned by
 * the holder passed in: a down event calls its select, which unmarks the previous sticker and
 * reports this one. The bitmap, rotation and flipped fields are read on every draw, so a change to
 * them shows after invalidate().
 */
package com.solmerel.signature.DocumentScanner.idcard.scrapbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One card side on the ID-card page: its picture, turned by rotation degrees and mirrored when
 * flipped, drawn inside the view's bounds; it can be dragged, and a tap selects it.
 */
@SuppressLint("ViewConstructor")
public final class StickerItemView extends View {
    public final ImageScrapbookItem item;
    public Bitmap bitmap;
    public float rotation;
    public boolean flipped;
    public boolean selected;
    private final StickerHolderView holder;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float lastX;
    private float lastY;
    private int activePointerId = -1;

    public StickerItemView(Context context, StickerHolderView holder, ImageScrapbookItem item) {
        super(context);
        this.holder = holder;
        this.item = item;
        // Starts from the item's picture; the holder's setEditImageOnSticker later swaps in an
        // edited one without touching item.
        this.bitmap = item.bitmap;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setColor(Color.rgb(0, 150, 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            // Only quarter turns such as 90, -90 or 270 swap width and height for fitting; any
            // other angle fits the unturned size.
            boolean sideways = Math.abs(rotation) % 180 == 90;
            float bw = sideways ? bitmap.getHeight() : bitmap.getWidth();
            float bh = sideways ? bitmap.getWidth() : bitmap.getHeight();
            // Scale that fits the turned picture: a 400x300 bitmap at 90 degrees in a 200x400 view
            // gives min(200/300, 400/400) = 0.67.
            float scale = Math.min(getWidth() / bw, getHeight() / bh);
            Matrix matrix = new Matrix();
            // The steps run about the picture's centre: mirror before turning so the flip is along
            // the picture's own width, then scale, then move the centre to the view's centre.
            matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
            if (flipped) {
                matrix.postScale(-1f, 1f);
            }
            matrix.postRotate(rotation);
            matrix.postScale(scale, scale);
            matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        if (selected) {
            // The 4-pixel stroke is centred on a rect inset by 2, so its outer edge lands on the
            // view's edge.
            canvas.drawRect(new RectF(2, 2, getWidth() - 2, getHeight() - 2), borderPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger,
                // and its local coordinates would shift with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                activePointerId = event.getPointerId(0);
                holder.select(this);
                // Consuming the down keeps the following moves coming here and keeps the holder's
                // touch handler, which clears the selection, from seeing it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // After the first finger lifts, the position is re-based on the finger that stays.
                if (activePointerId == event.getPointerId(0)) {
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                activePointerId = event.getPointerId(0);
                return true;
            default:
                return true;
        }
    }
}
