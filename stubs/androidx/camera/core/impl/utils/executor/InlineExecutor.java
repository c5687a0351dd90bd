// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.executor.DirectExecutor); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl.utils.executor;

public class InlineExecutor implements java.util.concurrent.Executor {
    public InlineExecutor(Object... args) {
    }
    public void execute(Runnable command) { }
}
