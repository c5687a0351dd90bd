// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.Camera2CapturePipeline state); named
// and shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.camera2.internal;

public class CameraState {
    public boolean active;
    public androidx.camera.camera2.internal.CameraController controller;
    public int template;
    public CameraState(Object... args) {
    }
}
