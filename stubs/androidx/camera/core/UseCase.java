// Stand-in for androidx.camera.core.UseCase (CameraX, not served): base of the use cases bound to
// the stand-in camera.
package androidx.camera.core;

public abstract class UseCase {
    Camera camera;
}
