// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.TakePictureRequest); named and shaped
// as those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class PictureRequest {
    public PictureRequest(Object... args) {
    }
    public <T> T callback(Object... args) { return null; }
    public java.util.concurrent.Executor callbackExecutor() { return null; }
    public <T> T markDelivered(Object... args) { return null; }
}
