// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.executor.SequentialExecutor); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl.utils.executor;

public class OrderedExecutor implements java.util.concurrent.Executor {
    public OrderedExecutor(Object... args) {
    }
    public void execute(Runnable command) { }
}
