// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.TransformUtils); named and shaped as
// those call sites name them (R8 short name kept). Dead code for the app: it only has to compile
// and does nothing.
package androidx.camera.core.impl.utils;

public class n_2 {
    public static android.graphics.RectF a;
    public n_2(Object... args) {
    }
}
