// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.Camera2CameraControlImpl session side);
// named and shaped as those call sites name them. Dead code for the app: it only has to compile and
// does nothing.
package androidx.camera.camera2.internal;

public class CameraSessionManager {
    public java.util.concurrent.Executor executor;
    public CameraSessionManager(Object... args) {
    }
    public <T> T addSessionCallback(Object... args) { return null; }
}
