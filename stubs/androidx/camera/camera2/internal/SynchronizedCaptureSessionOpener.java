// Stand-in for androidx.camera.camera2.internal.SynchronizedCaptureSession.Opener (CameraX
// internals, not served): what ads/CallbackDispatcher's CameraX branch calls.
package androidx.camera.camera2.internal;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;

/**
 * Only stores the impl; CameraX's Opener forwards calls through it.
 */
public final class SynchronizedCaptureSessionOpener {
    public interface OpenerImpl {
        void createCaptureSession(SessionConfigurationCompat sessionConfiguration) throws CameraAccessExceptionCompat;
    }

    public final OpenerImpl mImpl;

    public SynchronizedCaptureSessionOpener(OpenerImpl impl) {
        mImpl = impl;
    }
}
