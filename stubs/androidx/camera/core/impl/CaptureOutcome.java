// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.CameraCaptureResult); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class CaptureOutcome {
    public CaptureOutcome(Object... args) {
    }
}
