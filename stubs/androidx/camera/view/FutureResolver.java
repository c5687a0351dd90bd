// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: a PreviewStreamStateObserver lambda that waits for a capture result);
// named and shaped as those call sites name them. Dead code for the app: it only has to compile and
// does nothing.
package androidx.camera.view;

public class FutureResolver implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver {
    public FutureResolver(Object... args) {
    }
    public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) { return null; }
}
