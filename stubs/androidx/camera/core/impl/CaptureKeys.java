// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: CameraX config option keys); named and shaped as those call sites name
// them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class CaptureKeys {
    public static CaptureKeys CAPTURE_MODE;
    public CaptureKeys(Object... args) {
    }
}
