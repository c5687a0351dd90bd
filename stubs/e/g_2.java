// Stand-in for androidx.activity.ComponentActivity's ReportFullyDrawnExecutor (private), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: e.g_2).
package e;

public class g_2 {
    public static class d_2 {
        public Runnable b;
    }
}
