package app.styles;

import com.solmerel.signature.R;

/**
 * Attribute tables of the app's layout helpers: progressHelper is MotionHelper's (onHide at index
 * 0, onShow at index 1), read by app.layout.ProgressConstraintHelper.
 */
public final class LayoutStyleable {
    public static final int[] progressHelper = R.styleable.MotionHelper;

    private LayoutStyleable() {
    }
}
