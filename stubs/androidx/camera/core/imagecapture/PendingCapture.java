// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.RequestWithCallback); named and shaped
// as those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class PendingCapture {
    public boolean aborted;
    public androidx.camera.core.imagecapture.CaptureCallback callback;
    public androidx.camera.core.imagecapture.CaptureState captureState;
    public PendingCapture(Object... args) {
    }
    public <T> T markComplete(Object... args) { return null; }
}
