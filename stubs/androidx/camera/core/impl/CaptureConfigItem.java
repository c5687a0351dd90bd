// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.DeferrableSurface); named and shaped as those
// call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class CaptureConfigItem {
    public static java.util.concurrent.atomic.AtomicInteger TOTAL_COUNT;
    public static java.util.concurrent.atomic.AtomicInteger USED_COUNT;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer closeCompleter;
    public boolean closed;
    public Object lock;
    public com.google.common.util.concurrent.ListenableFuture terminationFuture;
    public int useCount;
    public CaptureConfigItem(Object... args) {
    }
    public <T> T decrementAndGet(Object... args) { return null; }
    public <T> T get(Object... args) { return null; }
    public <T> T printCounts(Object... args) { return null; }
}
