// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.Camera2CameraControlImpl); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.camera2.internal;

public class CameraController {
    public java.util.concurrent.Executor executor;
    public CameraController(Object... args) {
    }
    public void submitRequests(Object... args) {  }
}
