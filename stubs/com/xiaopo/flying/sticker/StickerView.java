// Stand-in for com.xiaopo.flying.sticker.StickerView (the "sticker" library by wuapnjie, not served here):
// a FrameLayout that holds stickers of the app's in-tree model (package sticker), draws them over its
// children and lets the finger select and move them. Only the members the app calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;

public class StickerView extends FrameLayout {

    /** Callbacks of sticker gestures (all optional). */
    public interface OnStickerOperationListener {
        default void onStickerAdded(Sticker sticker) {
        }

        default void onStickerClicked(Sticker sticker) {
        }

        default void onStickerDeleted(Sticker sticker) {
        }

        default void onStickerDragFinished(Sticker sticker) {
        }

        default void onStickerTouchedDown(Sticker sticker) {
        }
    }

    private final List<Sticker> stickers = new ArrayList<>();
    /** The sticker being touched (handlingSticker). */
    public Sticker t;
    /** Mid point scratch (midPoint). */
    public final PointF x = new PointF();
    private OnStickerOperationListener listener;
    private float downX;
    private float downY;
    private final Matrix downMatrix = new Matrix();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only centres the sticker, using its own size when the view is not laid out yet (so no
     * shift); the library also scales it to fit the view.
     */
    public StickerView addSticker(Sticker sticker) {
        float w = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float h = getHeight() > 0 ? getHeight() : sticker.getHeight();
        sticker.matrix.postTranslate((w - sticker.getWidth()) / 2f, (h - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        t = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
        return this;
    }

    /** Adds a sticker (the name the app's code uses). */
    public void b(Sticker sticker) {
        addSticker(sticker);
    }

    public boolean remove(Sticker sticker) {
        boolean removed = stickers.remove(sticker);
        if (t == sticker) {
            t = null;
        }
        if (removed && listener != null) {
            listener.onStickerDeleted(sticker);
        }
        invalidate();
        return removed;
    }

    public void removeAllStickers() {
        stickers.clear();
        t = null;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return t;
    }

    /** The view with its stickers drawn, as a new bitmap (no selection shown). */
    public android.graphics.Bitmap createBitmap() {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                android.graphics.Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The sticker's bounds mapped by its matrix into view coordinates. */
    public RectF getStickerRect(Sticker sticker) {
        RectF rect = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        sticker.matrix.mapRect(rect);
        return rect;
    }

    /**
     * Draws the stickers alone; the library also draws the selected sticker's border and corner
     * icons.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    /**
     * Moves a sticker with one finger only: a second finger goes to the superclass, whereas the
     * library zooms and rotates, and no StickerIconEvent is ever called here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                t = null;
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (getStickerRect(stickers.get(i)).contains(downX, downY)) {
                        t = stickers.get(i);
                        break;
                    }
                }
                if (t == null) {
                    return false;
                }
                downMatrix.set(t.matrix);
                if (listener != null) {
                    listener.onStickerTouchedDown(t);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (t != null) {
                    t.matrix.set(downMatrix);
                    t.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (t != null && listener != null) {
                    // A fixed 5-pixel tap limit; the library compares against the platform's touch
                    // slop.
                    if (Math.abs(event.getX() - downX) < 5 && Math.abs(event.getY() - downY) < 5) {
                        listener.onStickerClicked(t);
                    } else {
                        listener.onStickerDragFinished(t);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
