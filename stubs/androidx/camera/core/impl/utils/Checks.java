// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.core.util.Preconditions (as CameraX uses it)); named and shaped
// as those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl.utils;

public class Checks {
    public Checks(Object... args) {
    }
    public static void checkState(Object... args) {  }
}
