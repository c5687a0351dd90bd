// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.SurfaceOutputImpl); named and shaped as
// those call sites name them (R8 short name kept). Dead code for the app: it only has to compile
// and does nothing.
package androidx.camera.core.processing;

public class r_2 {
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer s;
    public r_2(Object... args) {
    }
}
