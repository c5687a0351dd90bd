// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.futures.Futures); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl.utils.futures;

public class FutureUtils {
    public FutureUtils(Object... args) {
    }
    public static <T> T combine(Object... args) { return null; }
    public static <T> T transform(Object... args) { return null; }
    public static <T> T nonCancellable(Object... args) { return null; }
}
