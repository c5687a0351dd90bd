// Stand-in for a lambda of androidx.core.app.ActivityRecreator (package-private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: l0.c_2).
package l0;

import android.app.Application;

public class c_2 implements Runnable {
    public c_2(Application application, d_2.a_2 callbacks) {
    }

    @Override
    public void run() {
    }
}
