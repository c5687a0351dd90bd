// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.CaptureSession; also used by
// ads/CallbackDispatcher); named and shaped as those call sites name them. Dead code for the app:
// it only has to compile and does nothing.
package androidx.camera.camera2.internal;

public class CaptureSession {
    public Object lock;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void> mOpenCaptureSessionCompleter;
    public Object mSessionLock = new Object();
    public androidx.camera.core.impl.SessionConfig sessionConfig;
    public androidx.camera.camera2.internal.CaptureSession.SessionStateFlag state;
    public static java.util.Set trackedStates;
    public CaptureSession(Object... args) {
    }
    public void addCaptureCallback(Object... args) {  }
    public void applySessionConfig(Object... args) {  }
    /** Takes the session's surfaces; fails when one of them is closed. */
    public void setConfiguredSurfaces(java.util.List<androidx.camera.core.impl.DeferrableSurface> surfaces) throws androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException {
        throw new androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException("The stand-in camera has no capture session", null);
    }
    public static class Controller {
        public androidx.camera.camera2.internal.CaptureSession.Controller session;
        public androidx.camera.camera2.internal.CaptureSession.Controller torchControl;
        public Controller(Object... args) {
        }
        public void enableTorch(Object... args) {  }
    }
    public static class Holder {
        public androidx.camera.camera2.internal.CaptureSession.Holder resultListeners;
        public long waitTimeout;
        public Holder(Object... args) {
        }
        public void addListener(Object... args) {  }
    }
    public static enum SessionStateFlag {
        OPENED;
    }
    public static class Waiter {
        public androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
        public com.google.common.util.concurrent.ListenableFuture future;
        public Waiter(Object... args) {
        }
    }
}
