/*
 * Moves, scales and rotates whatever view is touched. onTouch records that view, feeds a
 * parent-frame copy of each event to scaleDetector, and drags the view itself on one-finger moves.
 * ScaleListener turns each two-finger step from the detector into scale, rotation and translation
 * on that same recorded view. Two-finger gestures stay off until the caller sets scaleDetector.
 * The drag checks isInProgress so the two paths never move the view at once.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a view be dragged with one finger and scaled/rotated/moved with two. The flags switch each
 * gesture on or off; the scale stays between minScale and maxScale.
 */
public abstract class OnMultiTouchListener implements View.OnTouchListener {
    public boolean rotateEnabled = true;
    public boolean translateEnabled = true;
    public boolean scaleEnabled = true;
    /**
     * -1 while no finger is down; otherwise the id of the first pointer of the latest down or
     * move.
     */
    public int activePointerId = -1;
    public ScaleDetector scaleDetector;
    public float maxScale = 10f;
    public float minScale = 0.5f;
    private View view;
    private float prevX;
    private float prevY;

    /** Applies two-finger steps to the view being touched. */
    public static class ScaleListener implements ScaleDetector.OnScaleListener {
        public final OnMultiTouchListener owner;

        public ScaleListener(OnMultiTouchListener owner) {
            this.owner = owner;
        }

        @Override
        public void onScale(float scaleFactor, float deltaAngle, float deltaX, float deltaY) {
            View v = owner.view;
            // view is only set by onTouch, so a step that arrives before any touch is dropped.
            if (v == null) {
                return;
            }
            if (owner.scaleEnabled) {
                // Clamped from the current X scale and applied to both axes: at 9 with a factor of
                // 1.5, the product 13.5 becomes maxScale 10.
                float scale = Math.max(owner.minScale, Math.min(owner.maxScale, v.getScaleX() * scaleFactor));
                v.setScaleX(scale);
                v.setScaleY(scale);
            }
            if (owner.rotateEnabled) {
                v.setRotation(v.getRotation() + deltaAngle);
            }
            if (owner.translateEnabled) {
                v.setTranslationX(v.getTranslationX() + deltaX);
                v.setTranslationY(v.getTranslationY() + deltaY);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        if (scaleDetector != null) {
            // In the parent's frame, which the view's own scale, rotation and move leave alone.
            MotionEvent parentEvent = MotionEvent.obtain(event);
            // A copy is transformed, so the caller's event stays as it was; recycle returns the
            // copy to the pool.
            parentEvent.transform(v.getMatrix());
            scaleDetector.onTouchEvent(parentEvent);
            parentEvent.recycle();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getRawX();
                prevY = event.getRawY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && translateEnabled
                        && activePointerId == event.getPointerId(0)
                        && (scaleDetector == null || !scaleDetector.isInProgress())) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - prevX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - prevY);
                }
                // Updated even when no drag happened. The first one-finger move after a pinch then
                // moves only by its own step, e.g. 100 to 130 gives +30, not the distance covered
                // while pinching.
                prevX = event.getRawX();
                prevY = event.getRawY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            default:
                break;
        }
        // Consumes every event so the view keeps getting the rest of the gesture.
        return true;
    }
}
