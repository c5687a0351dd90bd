// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.CameraInfo; a_2 = CameraInternal.State); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core;

public class CameraInfo {
    public CameraInfo(Object... args) {
    }
    public androidx.camera.core.CameraInfo getInfo() { return null; }
    public int getLensFacing() { return 0; }
    public static enum a_2 {
        PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED, RELEASING, RELEASED;
    }
}
