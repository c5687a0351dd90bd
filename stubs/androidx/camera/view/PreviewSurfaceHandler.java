// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.view.SurfaceViewImplementation); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.view;

public class PreviewSurfaceHandler {
    public androidx.camera.core.CancelableTask activeRequest;
    public Object activeTarget;
    public consent.ConsentFormCallback pendingCallback;
    public PreviewSurfaceHandler(Object... args) {
    }
}
