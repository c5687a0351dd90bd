// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: R8-merged lambda class: a CameraX FutureCallback lambda of
// PreviewStreamStateObserver); named and shaped as those call sites name them. Dead code for the
// app: it only has to compile and does nothing.
package androidx.camera.core.impl.utils;

public class PreviewStreamFutureCallback {
    public PreviewStreamFutureCallback(Object... args) {
    }
}
