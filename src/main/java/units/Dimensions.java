/*
 * Converts a dp size to pixels with the context's display metrics, truncating toward zero: at
 * density 1.5, 15 dp gives 22 px.
 */
package units;

import android.content.Context;
import android.util.TypedValue;

/** Density-independent sizes in pixels. */
public final class Dimensions {
    private Dimensions() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
