// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: a Camera2CapturePipeline result check); named and shaped as those call
// sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.camera2.internal;

public class ResultChecker {
    public ResultChecker(Object... args) {
    }
}
