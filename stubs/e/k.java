// Stand-in for an androidx.activity internal runnable (low confidence), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: e.k).
package e;

public class k {
    public static void a(k target) {
    }
}
