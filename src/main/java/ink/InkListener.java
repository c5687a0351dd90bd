package ink;

import android.graphics.RectF;

/** Callbacks of an ink drawing on a PDF page. */
public interface InkListener {
    void showResourceMessage();

    void updateDrawingRect(RectF textRect);
}
