package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** API 30 and above: the window's WindowInsetsController. */
public class ApiR_StatusBarHelper extends StatusBarHelper {
    public final WindowInsetsController controller;
    public final WindowInsetsHelper insetsHelper;
    /** When set, the old decor view flag is cleared too, so it can't override the controller. */
    public Window window;

    public ApiR_StatusBarHelper(WindowInsetsController controller, WindowInsetsHelper insetsHelper) {
        this.controller = controller;
        this.insetsHelper = insetsHelper;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        if (!light && window != null) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        int appearance = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
    }
}
