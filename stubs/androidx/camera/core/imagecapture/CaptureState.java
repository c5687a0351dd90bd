// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: an imagecapture capture future holder); named and shaped as those call
// sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class CaptureState {
    public com.google.common.util.concurrent.ListenableFuture future;
    public CaptureState(Object... args) {
    }
}
