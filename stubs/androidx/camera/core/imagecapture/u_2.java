// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: an androidx.camera.core.imagecapture internal (TakePictureManager
// state)); named and shaped as those call sites name them (R8 short name kept). Dead code for the
// app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class u_2 {
    public u_2(Object... args) {
    }
}
