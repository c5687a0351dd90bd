// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: ImageCapture capture mode); named and shaped as those call sites name
// them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core;

public class CaptureMode {
    public static CaptureMode DEFAULT;
    public CaptureMode(Object... args) {
    }
}
