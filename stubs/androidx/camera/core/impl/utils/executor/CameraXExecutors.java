// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.executor.CameraXExecutors); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl.utils.executor;

public class CameraXExecutors {
    public CameraXExecutors(Object... args) {
    }
    public static <T> T directExecutor(Object... args) { return null; }
    public static <T> T executor(Object... args) { return null; }
    public static <T> T getDefaultOptions(Object... args) { return null; }
    public static java.util.concurrent.Executor mainThreadExecutor() { return null; }
}
