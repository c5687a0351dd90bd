package com.solmerel.signature.GridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Grid whose cells can be dragged to a new place while it is in edit mode. Touch handling stays
 * off while a cell or the grid itself is animating.
 */
public class DynamicGridView extends GridView {
    public boolean editMode;
    public boolean animateInEditMode;
    public boolean viewAnimationRunning;
    public boolean gridAnimationRunning;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Enables the grid only while no animation is running. */
    public static void updateEnabledState(DynamicGridView grid) {
        grid.setEnabled(!grid.viewAnimationRunning && !grid.gridAnimationRunning);
    }

    /** Resets the visible cells after edit mode changed (no cell keeps a tilt from the edit animation). */
    public void restartAnimation(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.setRotation(0f);
        }
        invalidate();
    }

    /** Puts a cell back in place once its move animation has ended. */
    public void finishViewAnimation(View view) {
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setVisibility(View.VISIBLE);
        invalidate();
    }
}
