package insets;

import android.view.View;

/**
 * The view (normally the window's decor view) whose system bars the status bar helpers change.
 */
public final class WindowInsetsHelper {
    public final View view;

    public WindowInsetsHelper(View view) {
        this.view = view;
    }
}
