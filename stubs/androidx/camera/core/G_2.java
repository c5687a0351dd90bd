// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.ImageCaptureException); named and shaped as those
// call sites name them (R8 short name kept). Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core;

public class G_2 extends androidx.camera.core.ImageCaptureException {
    public G_2(String message, Throwable cause) {
        super(message, cause);
    }
}
