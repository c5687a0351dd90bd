// Stand-in for a lambda of androidx.core.app.ActivityRecreator (package-private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: l0.b_2).
package l0;

public class b_2 implements Runnable {
    public b_2(d_2.a_2 callbacks, Object token) {
    }

    @Override
    public void run() {
    }
}
