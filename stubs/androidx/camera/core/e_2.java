// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: a CameraX ImageProxy implementation, under its R8 short name); named and
// shaped as those call sites name them (R8 short name kept). Dead code for the app: it only has to
// compile and does nothing.
package androidx.camera.core;

public class e_2 {
    public e_2(Object... args) {
    }
    public void c() {  }
}
