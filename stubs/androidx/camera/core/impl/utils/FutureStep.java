// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: R8-merged lambda class: a CameraX PreviewStreamStateObserver lambda
// (future step)); named and shaped as those call sites name them. Dead code for the app: it only
// has to compile and does nothing.
package androidx.camera.core.impl.utils;

public class FutureStep {
    public FutureStep(Object... args) {
    }
}
