/*
 * Reports a long press inside the tutorial target's bounds as a target click.
 */
package app.tutorial;

import android.view.View;

public final class TargetLongClickListener implements View.OnLongClickListener {
    public final ActivityClickHandler target;

    public TargetLongClickListener(ActivityClickHandler target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        if(this.target.listener == null) {
            return false;
        }

        // Uses the rectangular bounds rather than the circle radius and ignores isInteractable;
        // Rect.contains excludes the right and bottom edges, and returning true consumes the
        // press.
        if(this.target.targetBounds.contains((int)this.target.lastTouchX, (int)this.target.lastTouchY)) {
            this.target.listener.onTargetClick(this.target);
            return true;
        }

        return false;
    }
}
