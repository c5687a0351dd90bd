// Stand-in for an unidentified library internal, named only by a dead branch of app/common/DispatchRunnable (R8 name kept: the real members are not reachable).
package G4;

public class c_2 {
}
