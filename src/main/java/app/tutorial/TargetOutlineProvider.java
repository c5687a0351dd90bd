/*
 * Gives the tutorial overlay an oval outline matching its outer circle, so the view's shadow
 * follows that circle.
 */
package app.tutorial;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class TargetOutlineProvider extends ViewOutlineProvider {
    public final ActivityClickHandler target;

    public TargetOutlineProvider(ActivityClickHandler target) {
        this.target = target;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void getOutline(View view, Outline outline) {
        // Before the outer circle has a center, the outline is left as it was passed in.
        if(target.outerCircleCenter == null) {
            return;
        }
        float centerX = (float) target.outerCircleCenter[0];
        float radiusX = target.outerCircleRadius;
        float centerY = (float)target.outerCircleCenter[1];
        float radiusY = target.outerCircleRadius;
        // Example: center (300,500) with radius 200.7 gives the oval from (99,299) to (500,700),
        // since each edge is truncated to int.
        int left = (int)(centerX-radiusX);
        int top = (int)(centerY-radiusY);
        int right = (int)(centerX+radiusX);
        int bottom = (int)(centerY+radiusY);
        outline.setOval(left, top, right, bottom);
        // Alpha 0–255 maps to 0–1 (153 gives 0.6); the oval is then shifted down by shadowDim.
        outline.setAlpha(target.outerCircleAlpha/255.0f);
        outline.offset(0, target.shadowDim);
    }
}
