// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.futures.Futures; b_2 = its
// CallbackListener); named and shaped as those call sites name them. Dead code for the app: it only
// has to compile and does nothing.
package androidx.camera.core.impl.utils.futures;

public class Futures {
    public Futures(Object... args) {
    }
    public static <T> T e(Object... args) { return null; }
    public static <T> T g(Object... args) { return null; }
    public static <T> T propagate(Object... args) { return null; }
    public static class b_2<V> implements Runnable {
        public b_2(Object... args) {
        }
        public void run() {  }
    }
}
