// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: an androidx.camera.core.imagecapture internal (TakePictureManager));
// named and shaped as those call sites name them (R8 short name kept). Dead code for the app: it
// only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class y_2 {
    public androidx.camera.core.imagecapture.y_2 b;
    public androidx.camera.core.imagecapture.o_2 c;
    public y_2(Object... args) {
    }
    public void a() {  }
}
