// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: an imagecapture RequestWithCallback listener); named and shaped as those
// call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class CaptureListener {
    public androidx.camera.core.imagecapture.RequestTracker tracker;
    public CaptureListener(Object... args) {
    }
}
