// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: an androidx.camera.core internal (not identified)); named and shaped as
// those call sites name them (R8 short name kept). Dead code for the app: it only has to compile
// and does nothing.
package androidx.camera.core;

public class P_2 {
    public P_2(Object... args) {
    }
    public void n() {  }
}
