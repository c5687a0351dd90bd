// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.ProcessingCaptureSession); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.camera2.internal;

public class ProcessingCaptureSession {
    public androidx.camera.camera2.internal.CaptureSession captureSession;
    public Object id;
    public androidx.camera.core.imagecapture.PendingCapture pendingCapture;
    public java.util.List pendingRequests;
    public androidx.camera.camera2.internal.ProcessingSession processingSession;
    public androidx.camera.core.impl.SessionConfig sessionConfig;
    public androidx.camera.camera2.internal.ProcessingSession sessionProcessor;
    public androidx.camera.camera2.internal.ProcessingCaptureSession.SessionState sessionState;
    public ProcessingCaptureSession(Object... args) {
    }
    public <T> T applyCapture(Object... args) { return null; }
    public <T> T issueRequests(Object... args) { return null; }
    public static enum SessionState {
        UNINITIALIZED, SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED, ON_CAPTURE_SESSION_ENDED, CLOSED;
    }
}
