// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.ImageReaderProxy); named and shaped as those
// call sites name them (R8 short name kept). Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl;

public class W_2 {
    public W_2(Object... args) {
    }
    public androidx.camera.core.c_2 b() { return null; }
    public static interface a_2 {
        void h(androidx.camera.core.impl.W_2 imageReader);
    }
}
