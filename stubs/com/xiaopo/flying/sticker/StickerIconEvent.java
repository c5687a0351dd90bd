// Stand-in for com.xiaopo.flying.sticker.StickerIconEvent of the "sticker" library (not served here):
// what a sticker's corner icon does on touch. Only the members the app implements.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, sticker.Sticker sticker, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
