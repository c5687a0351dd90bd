// Stand-in for an unidentified library internal, named only by a dead branch of app/common/DispatchRunnable (R8 name kept: the real members are not reachable).
package K1;

public class d_2 {
    public static void c(d_2 target) {
    }
}
