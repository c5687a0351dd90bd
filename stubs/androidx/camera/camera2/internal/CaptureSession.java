// Stand-in for androidx.camera.camera2.internal.CaptureSession (CameraX internals, not served): the
// members the CameraX branch copied into ads/CallbackDispatcher reads. The stand-in camera never
// opens a capture session.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public final class CaptureSession {
    public final Object mSessionLock = new Object();
    public CallbackToFutureAdapter.Completer<Void> mOpenCaptureSessionCompleter;

    /** Takes the session's surfaces; fails when one of them is closed. */
    public void setConfiguredSurfaces(List<DeferrableSurface> surfaces) throws DeferrableSurface.SurfaceClosedException {
        throw new DeferrableSurface.SurfaceClosedException("The stand-in camera has no capture session", null);
    }
}
