// Stand-in for androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat (CameraX
// internals, not served): only passed along by ads/CallbackDispatcher's CameraX branch.
package androidx.camera.camera2.internal.compat.params;

public final class SessionConfigurationCompat {
}
