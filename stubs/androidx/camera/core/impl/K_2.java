// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.DeferrableSurface); named and shaped as those
// call sites name them (R8 short name kept). Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl;

public class K_2 extends androidx.camera.core.impl.DeferrableSurface {
    public Object a;
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer d;
    public K_2(Object... args) {
    }
}
