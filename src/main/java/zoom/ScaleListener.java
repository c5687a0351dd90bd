/*
 * Turns a pinch gesture's scale factor into a zoom of the ZoomView reached through the handler,
 * centred on the gesture's focus point.
 */
package zoom;

import android.view.ScaleGestureDetector;

/** Pinch: scales the handler's ZoomView around the fingers' focus. */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TouchHandler handler;

    public ScaleListener(TouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // A NaN or infinite factor is dropped, and returning false tells the detector the step was
        // not consumed.
        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
            return false;
        }
        handler.listener.zoomView.scaleBy(factor, detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
