/*
 * Callbacks fired when a sticker in a StickerView is selected, dragged and released, each
 * receiving the triggering MotionEvent.
 */
package sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * 接收贴纸的触摸事件
 */

public interface StickerTouchListener {

    void onStickerSelected(StickerView imageView, Sticker sticker1, MotionEvent motionEvent);

    void onStickerDrag(StickerView imageView, MotionEvent motionEvent);

    void onStickerTouchUp(StickerView imageView, MotionEvent motionEvent);
}
