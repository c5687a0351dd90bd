package gestures;

import android.view.MotionEvent;

/**
 * Told when a touch gesture starts (app.pool.ReaderHelpers implements it).
 */
public interface GestureTarget {
    void onDown(MotionEvent event);
}
