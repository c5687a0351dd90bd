// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: a CameraX ImageProxy implementation, under its R8 short name); named and
// shaped as those call sites name them (R8 short name kept). Dead code for the app: it only has to
// compile and does nothing.
package androidx.camera.core;

public class d_2 {
    public Object a;
    public int c;
    public d_2(Object... args) {
    }
    public void k(Object... args) {  }
}
