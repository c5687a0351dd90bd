// Stand-in for androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat (CameraX
// internals, not served).
package androidx.camera.camera2.internal.compat;

public class CameraAccessExceptionCompat extends Exception {
    public CameraAccessExceptionCompat(String message) {
        super(message);
    }
}
