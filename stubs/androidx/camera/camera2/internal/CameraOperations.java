// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.CameraControl; OperationException = its
// OperationCanceledException); named and shaped as those call sites name them. Dead code for the
// app: it only has to compile and does nothing.
package androidx.camera.camera2.internal;

public class CameraOperations {
    public CameraOperations(Object... args) {
    }
    public static class OperationException extends Exception {
        public OperationException(Object... args) {
            super(args.length > 0 && args[0] instanceof String ? (String) args[0] : null);
        }
    }
}
