package grid.reorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.solmerel.signature.GridView.DynamicGridView;

/**
 * Sets the grid's view animation flag while the animation runs, updates the grid's state on
 * start and end, and hands the animated view back to the grid when the animation ends.
 */
public final class ReorderEndAnimatorListener extends AnimatorListenerAdapter {
	public final DynamicGridView grid;
	public final View view;

	public ReorderEndAnimatorListener(DynamicGridView grid, View view) {
		super();
		this.grid = grid;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		grid.viewAnimationRunning = true;
		DynamicGridView.updateEnabledState(grid);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// The flag is cleared and the enabled state recomputed before the view is handed back.
		// finishViewAnimation therefore runs with the grid no longer marked as animating.
		grid.viewAnimationRunning = false;
		DynamicGridView.updateEnabledState(grid);
		grid.finishViewAnimation(view);
	}
}
