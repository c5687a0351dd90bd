// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.futures.FutureCallback); named and
// shaped as those call sites name them (R8 short name kept). Dead code for the app: it only has to
// compile and does nothing.
package androidx.camera.core.impl.utils.futures;

public interface c_2<V> {
    void a(Throwable t);
    void onSuccess(V result);
}
