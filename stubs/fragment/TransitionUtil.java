// Stand-in for androidx.fragment.app.FragmentTransitionImpl.getBoundsOnScreen (protected there);
// named only by a dead branch of app/callbacks/DispatchRunnable.
package fragment;

import android.graphics.Rect;
import android.view.View;

public class TransitionUtil {
    // The view's bounds in screen coordinates go into rect.
    public static void applyBounds(Rect rect, View view) {
        if (view.isAttachedToWindow()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
    }
}
