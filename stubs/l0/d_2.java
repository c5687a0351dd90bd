// Stand-in for androidx.core.app.ActivityRecreator (package-private; its reflective fields), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: l0.d_2).
package l0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class d_2 {
    /**
     * All five stay null here; the real class looks them up by reflection when it loads.
     */
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static final Handler g = new Handler(Looper.getMainLooper());

    // ActivityRecreator.LifecycleCheckCallbacks
    public static class a_2 implements Application.ActivityLifecycleCallbacks {
        public a_2(Activity activity) {
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}
