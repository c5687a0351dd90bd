// Stand-in for androidx.camera.core.impl.DeferrableSurface (CameraX internals, not served): its
// SurfaceClosedException, which the CameraX branch in ads/CallbackDispatcher declares.
package androidx.camera.core.impl;

public abstract class DeferrableSurface {
    public static final class SurfaceClosedException extends Exception {
        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
        }
    }
}
