/*
 * Redraws the given DynamicGridView on every frame of a ValueAnimator it is registered with, by
 * calling invalidate on each update.
 */
package grid.reorder;

import android.animation.ValueAnimator;

import com.solmerel.signature.GridView.DynamicGridView;

public final class GridInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
	public final DynamicGridView grid;

	public GridInvalidateListener(DynamicGridView grid) {
		this.grid = grid;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		grid.invalidate();
	}
}
