// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.SurfaceRequest); named and shaped as those call
// sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core;

public class CancelableTask {
    public android.util.Size resolution;
    public CancelableTask(Object... args) {
    }
    public <T> T provideSurface(Object... args) { return null; }
    public static interface TransformationInfoListener {
        void onTransformationInfoUpdated(androidx.camera.core.TransformationInfo transformationInfo);
    }
    public static class TransformationListener {
        public TransformationListener(Object... args) {
        }
        public <T> T onTransformation(Object... args) { return null; }
        public <T> T onTransformationUpdated(Object... args) { return null; }
    }
}
