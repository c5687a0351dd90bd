package app.touch;

import android.view.MotionEvent;

/**
 * Two-finger gesture detector: reports the change of finger distance (scale), of the angle of the
 * line between the fingers (rotation) and of their mid point (translation) since the last event.
 */
public class ScaleDetector {

    /** Told of each step of a two-finger gesture. */
    public interface OnScaleListener {
        void onScale(float scaleFactor, float deltaAngle, float deltaX, float deltaY);
    }

    private final OnScaleListener listener;
    private boolean active;
    private float lastSpan;
    private float lastAngle;
    private float lastX;
    private float lastY;

    public ScaleDetector(OnScaleListener listener) {
        this.listener = listener;
    }

    public boolean isInProgress() {
        return active;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            active = false;
            return false;
        }
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        float span = (float) Math.hypot(dx, dy);
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float midX = (event.getX(0) + event.getX(1)) / 2f;
        float midY = (event.getY(0) + event.getY(1)) / 2f;
        if (!active || action == MotionEvent.ACTION_POINTER_DOWN) {
            active = true;
        } else if (lastSpan > 0f) {
            listener.onScale(span / lastSpan, angle - lastAngle, midX - lastX, midY - lastY);
        }
        lastSpan = span;
        lastAngle = angle;
        lastX = midX;
        lastY = midY;
        return true;
    }
}
