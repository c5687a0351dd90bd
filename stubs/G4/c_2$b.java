// Stand-in for an unidentified library internal (a callback of G4.c_2), named only by a dead branch of app/common/DispatchRunnable (R8 name kept: the real members are not reachable).
package G4;

public class c_2$b {
    public c_2$b(c_2 owner) {
    }
}
