// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.SurfaceProcessorNode; d_2 = its
// OutConfig); named and shaped as those call sites name them (R8 short name kept). Dead code for
// the app: it only has to compile and does nothing.
package androidx.camera.core.processing;

public class s_2 {
    public java.util.AbstractMap c;
    public s_2(Object... args) {
    }
    public static class d_2 {
        public d_2(Object... args) {
        }
        public boolean c() { return false; }
        public int d() { return 0; }
    }
}
