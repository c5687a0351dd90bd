// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.SurfaceRequest.TransformationInfo); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core;

public class TransformationInfo {
    public int b;
    public android.graphics.Rect cropRect;
    public boolean hasCameraTransform;
    public int rotationDegrees;
    public android.graphics.Matrix sensorToBufferTransform;
    public int targetRotation;
    public TransformationInfo(Object... args) {
    }
}
