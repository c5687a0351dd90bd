// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.futures.FutureChain); named and shaped
// as those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl.utils.futures;

public abstract class ChainedFuture<V> implements com.google.common.util.concurrent.ListenableFuture<V> {
    public ChainedFuture(Object... args) {
    }
    public static <V> ChainedFuture<V> from(com.google.common.util.concurrent.ListenableFuture<V> future) { return null; }
}
