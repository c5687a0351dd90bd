// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.RequestWithCallback); named and shaped
// as those call sites name them (R8 short name kept). Dead code for the app: it only has to compile
// and does nothing.
package androidx.camera.core.imagecapture;

public class v_2 {
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer e;
    public boolean g;
    public v_2(Object... args) {
    }
}
