// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.Camera2CameraControlImpl); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.camera2.internal;

public class ControlSession {
    public androidx.camera.camera2.internal.ControlSession.CallbackRegistry callbackSet;
    public ControlSession(Object... args) {
    }
    public long currentSequence() { return 0L; }
    public static class CallbackRegistry {
        public java.util.Map callbackExecutors;
        public java.util.Set callbacks;
        public CallbackRegistry(Object... args) {
        }
    }
    public static class ResultListener {
        public ResultListener(Object... args) {
        }
        public boolean onResult(Object... args) { return false; }
    }
    public static class ResultListenerSet {
        public java.util.HashSet listeners;
        public ResultListenerSet(Object... args) {
        }
    }
}
