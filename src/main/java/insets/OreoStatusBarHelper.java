package insets;

import android.view.Window;

/** API 26 to 29: the decor view flags, as before API 26. */
public class OreoStatusBarHelper extends LegacyStatusBarHelper {
    public OreoStatusBarHelper(Window window, WindowInsetsHelper insetsHelper) {
        super(window, insetsHelper);
    }
}
