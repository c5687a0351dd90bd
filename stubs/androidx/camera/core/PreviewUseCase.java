// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.Preview); named and shaped as those call sites name
// them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core;

public class PreviewUseCase {
    public PreviewUseCase(Object... args) {
    }
    public static interface SurfaceSupplier {
        default void startPreview(androidx.camera.core.CancelableTask writer) {  }
    }
}
