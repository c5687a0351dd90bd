// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.view.PreviewTransformation, under its R8 short name);
// named and shaped as those call sites name them (R8 short name kept). Dead code for the app: it
// only has to compile and does nothing.
package androidx.camera.view;

public class b_2 {
    public android.util.Size a;
    public android.graphics.Rect b;
    public android.graphics.Matrix c;
    public boolean d;
    public int e;
    public boolean f;
    public int g;
    public b_2(Object... args) {
    }
}
