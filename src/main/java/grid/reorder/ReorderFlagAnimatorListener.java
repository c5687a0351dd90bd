package grid.reorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.solmerel.signature.GridView.DynamicGridView;

/**
 * Sets the grid's animation flag while the animation runs and updates the grid's state on
 * start and end.
 */
public final class ReorderFlagAnimatorListener extends AnimatorListenerAdapter {
	public final DynamicGridView grid;

	public ReorderFlagAnimatorListener(DynamicGridView grid) {
		super();
		this.grid = grid;
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		// Uses gridAnimationRunning, kept apart from viewAnimationRunning, so ending one kind of
		// animation does not clear the other's flag.
		grid.gridAnimationRunning = true;
		DynamicGridView.updateEnabledState(grid);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		grid.gridAnimationRunning = false;
		DynamicGridView.updateEnabledState(grid);
	}
}
