// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.Camera2CapturePipeline); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.camera2.internal;

public class CameraUseCase {
    public androidx.camera.camera2.internal.CameraState cameraState;
    public CameraUseCase(Object... args) {
    }
    public static class Holder {
        public androidx.camera.camera2.internal.CameraUseCase.Holder captureResult;
        public boolean triggered;
        public androidx.camera.camera2.internal.CameraUseCase useCase;
        public Holder(Object... args) {
        }
    }
    public static class SessionTask {
        public static long TIMEOUT;
        public androidx.camera.camera2.internal.CameraSessionManager sessionManager;
        public SessionTask(Object... args) {
        }
    }
    public static class TimedCallback {
        public com.google.common.util.concurrent.ListenableFuture future;
        public TimedCallback(Object... args) {
        }
    }
}
