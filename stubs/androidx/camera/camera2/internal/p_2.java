// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.Camera2CameraImpl; f_2 = its
// InternalState, b_2/e_2 = its callbacks); named and shaped as those call sites name them (R8 short
// name kept). Dead code for the app: it only has to compile and does nothing.
package androidx.camera.camera2.internal;

public class p_2 {
    public androidx.camera.camera2.internal.p_2.f_2 m;
    public androidx.camera.camera2.internal.p_2 q;
    public p_2(Object... args) {
    }
    public void E(androidx.camera.camera2.internal.p_2.f_2 state) {  }
    public void J(boolean fromScheduledCameraReopen) {  }
    public void b() {  }
    public void r(String message, Throwable throwable) {  }
    public static class b_2 {
        public androidx.camera.camera2.internal.p_2 this$0;
        public b_2(Object... args) {
        }
    }
    public static class e_2 {
        public androidx.camera.camera2.internal.p_2 this$0;
        public e_2(Object... args) {
        }
        public static class a_2 {
            public androidx.camera.camera2.internal.p_2.e_2 this$1;
            public a_2(Object... args) {
            }
        }
    }
    public static enum f_2 {
        INITIALIZED, PENDING_OPEN, CLOSING, CLOSED, OPENING, OPENED, REOPENING, RELEASING, RELEASED;
    }
}
