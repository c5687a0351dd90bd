// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: a Camera2CameraControlImpl lambda resolving a session-update future);
// named and shaped as those call sites name them. Dead code for the app: it only has to compile and
// does nothing.
package androidx.camera.camera2.internal;

public class SequenceResolver implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    public SequenceResolver(Object... args) {
    }
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) { return null; }
}
