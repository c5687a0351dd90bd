/*
 * Sets or clears the light status bar bit of the window's decor view, keeping its other system UI
 * flags.
 */
package insets;

import android.view.View;
import android.view.Window;

/** Before API 26: the light status bar flag of the decor view (honoured from API 23). */
public class LegacyStatusBarHelper extends StatusBarHelper {
    public final Window window;
    public final WindowInsetsHelper insetsHelper;

    public LegacyStatusBarHelper(Window window, WindowInsetsHelper insetsHelper) {
        this.window = window;
        this.insetsHelper = insetsHelper;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        View decorView = window.getDecorView();
        // Reading the current flags first keeps the other bits as they were; only the light bit is
        // changed.
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
