// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.SurfaceRequest); named and shaped as those call
// sites name them (R8 short name kept). Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core;

public class Z_2 {
    public com.google.common.util.concurrent.ListenableFuture d;
    public Z_2(Object... args) {
    }
    public static interface e_2 {
        void a(androidx.camera.core.TransformationInfo transformationInfo);
    }
}
