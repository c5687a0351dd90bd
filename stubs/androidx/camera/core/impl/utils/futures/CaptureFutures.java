// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.futures.Futures (immediate futures));
// named and shaped as those call sites name them. Dead code for the app: it only has to compile and
// does nothing.
package androidx.camera.core.impl.utils.futures;

public class CaptureFutures {
    public CaptureFutures(Object... args) {
    }
    public static class EmptyFutureHolder {
        public static com.google.common.util.concurrent.ListenableFuture NULL_FUTURE;
        public static com.google.common.util.concurrent.ListenableFuture future;
        public EmptyFutureHolder(Object... args) {
        }
    }
}
