// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real:
// androidx.camera.camera2.internal.Camera2CameraControlImpl.CaptureResultListener); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl;

public class SessionCallback {
    public SessionCallback(Object... args) {
    }
    public <T> T onCaptureResult(Object... args) { return null; }
}
