// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.TakePictureCallback); named and shaped
// as those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class CaptureCallback {
    public CaptureCallback(Object... args) {
    }
    public java.util.concurrent.Executor getExecutor() { return null; }
    public <T> T onCaptureStarted(Object... args) { return null; }
}
