/*
 * Turns a tap on the tutorial overlay into a target click, an outer circle click or a cancel,
 * depending on where the last recorded touch fell.
 */
package app.tutorial;

import android.view.View;

public final class TargetClickListener implements View.OnClickListener {
    public final ActivityClickHandler target;

    public TargetClickListener(ActivityClickHandler target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a listener is set, the outer circle has a center and the overlay
        // is interactable.
        if(target.listener != null && target.outerCircleCenter != null && target.isInteractable) {
            boolean insideCircle = ActivityClickHandler.distance(target.targetBounds.centerX(), target.targetBounds.centerY(),
                    (int)target.lastTouchX, (int)target.lastTouchY) <= target.targetCircleRadius;
            boolean outsideCircle = ActivityClickHandler.distance(target.outerCircleCenter[0], target.outerCircleCenter[1], (int)target.lastTouchX,
                    (int)target.lastTouchY) <= target.outerCircleRadius;

            // The target circle is tested first, so a touch inside both circles counts as a target
            // click; outer circle clicks leave the overlay interactable.
            if(insideCircle) {
                // Clearing isInteractable before the callback makes later taps fail the guard
                // above while it stays false.
                target.isInteractable = false;
                target.listener.onTargetClick(target);
            }
            else if(outsideCircle) {
                target.listener.onOuterCircleClick();
            }
            else if(target.cancelable) {
                target.isInteractable = false;
                target.listener.onTargetCancel(target);
            }
        }
    }
}
