/*
 * Draws a drawable like any DrawableSticker and also acts as a sticker touch listener. It forwards
 * selection, drag and touch-up events to whatever is assigned to the public listener field, and
 * drops them when that field is null.
 */
package sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * delegates the touch listener for sticker gestures
 */
public final class DelegatingSticker extends DrawableSticker implements StickerTouchListener{

    public float startY;
    public StickerTouchListener listener;

    public float startX;
    public final float minSize = 30F;
    public final int mode;

    /**
     * The drawable goes to DrawableSticker, which reads its intrinsic size right away; the int
     * argument is kept as mode.
     */
    public DelegatingSticker(Drawable drawable, int i) {
        super(drawable);
        mode = i;
    }

    @Override
    public final void onStickerSelected(StickerView imageView1, Sticker sticker1, MotionEvent motionEvent) {
        // Reading the field once means the null check and the call use the same listener even if
        // the field is reassigned in between.
        var stickerTouchListener = listener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onStickerSelected(imageView1, sticker1, motionEvent);
        }
    }

    @Override
    public final void onStickerDrag(StickerView imageView1, MotionEvent motionEvent) {
        var stickerTouchListener = listener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onStickerDrag(imageView1, motionEvent);
        }
    }

    @Override
    public final void onStickerTouchUp(StickerView imageView1, MotionEvent motionEvent) {
        var stickerTouchListener = listener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onStickerTouchUp(imageView1, motionEvent);
        }
    }
}
