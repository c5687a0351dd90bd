// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.SurfaceEdge; a_2 = its SettableSurface);
// named and shaped as those call sites name them (R8 short name kept). Dead code for the app: it
// only has to compile and does nothing.
package androidx.camera.core.processing;

public class q_2 {
    public boolean n;
    public q_2(Object... args) {
    }
    public void c() {  }
    public void f(int rotationDegrees, int targetRotation) {  }
    public static class a_2 {
        public androidx.concurrent.futures.CallbackToFutureAdapter.Completer p;
        public a_2(Object... args) {
        }
        public void b() {  }
    }
}
