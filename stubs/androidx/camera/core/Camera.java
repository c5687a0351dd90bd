// Stand-in for androidx.camera.core.Camera (CameraX, not served): what bindToLifecycle returns.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
