package grid.reorder;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

/**
 * An evaluator for Rect objects similar to {@link ArgbEvaluator} or {@link FloatEvaluator}
 */
public final class RectEvaluator implements TypeEvaluator {
	/**
	 * This function returns the result of linearly interpolating the start and end values, with
	 * <code>fraction</code> representing the proportion between the start and end values. The
	 * calculation is a simple parametric calculation on each of the separate components in the
	 * Rect objects (left, right, top, bottom).
	 *
	 * @param fraction   The fraction from the starting to the ending values
	 * @param startValue The start value.
	 * @param endValue   The end value.
	 * @return A linear interpolation between the start and end values, given the
	 * <code>fraction</code> parameter.
	 */
	@Override
	public final Object evaluate(float fraction, Object startValue, Object endValue) {
		// Both values must be Rect objects; anything else throws ClassCastException.
		Rect start = (Rect) startValue;
		Rect end = (Rect) endValue;
		final int startLeft = start.left;
		final int startTop = start.top;
		final int startRight = start.right;
		final int startBottom = start.bottom;
		// Each edge moves on its own. For example, left 0 to 100 at fraction 0.25 gives 25. The
		// int cast truncates toward zero, so fractional pixels are dropped.
		final int newLeft = (int) (startLeft + (fraction * (end.left - startLeft)));
		final int newTop = (int) (startTop + (fraction * (end.top - startTop)));
		final int newRight = (int) (startRight + (fraction * (end.right - startRight)));
		final int newBottom = (int) (startBottom + (fraction * (end.bottom - startBottom)));
		// A new Rect is returned every frame, so neither input is modified.
		return new Rect(newLeft, newTop, newRight, newBottom);
	}
}
