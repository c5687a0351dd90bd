package theme;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.material.color.DynamicColors;

/**
 * Holds the chosen colour theme and applies it to each activity as it is created. BLUE is the
 * manifest's theme as it is; DYNAMIC lays the device's dynamic colours over it where available.
 */
public final class ThemeHelper {

    private static volatile ThemeMode mode = ThemeMode.BLUE;
    public static boolean callbacksRegistered;

    private ThemeHelper() {
    }

    /** Takes effect for activities created from now on. */
    public static void applyTheme(ThemeMode themeMode) {
        mode = themeMode;
    }

    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            if (mode == ThemeMode.DYNAMIC) {
                DynamicColors.applyToActivityIfAvailable(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
