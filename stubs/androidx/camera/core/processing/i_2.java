// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.DefaultSurfaceProcessor); named and
// shaped as those call sites name them (R8 short name kept). Dead code for the app: it only has to
// compile and does nothing.
package androidx.camera.core.processing;

public class i_2 {
    public boolean r;
    public i_2(Object... args) {
    }
    public void a() {  }
}
