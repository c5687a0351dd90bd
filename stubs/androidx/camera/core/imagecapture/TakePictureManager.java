// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.TakePictureManager); named and shaped
// as those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class TakePictureManager {
    public java.util.List pendingCaptures;
    public TakePictureManager(Object... args) {
    }
}
