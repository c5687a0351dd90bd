// Stand-in for an unidentified library internal, named only by a dead branch of app/common/DispatchRunnable (R8 name kept: the real members are not reachable).
package J5;

public class b_2 {
    public static Provider e = new Provider();

    public static class Provider {
        public Registry a() {
            return new Registry();
        }
    }

    public static class Registry {
        public void a(Object owner, Object callback) {
        }
    }
}
