// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.ImageCapture); named and shaped as those call sites
// name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core;

public class CaptureController {
    public CaptureController(Object... args) {
    }
    public static class OutputResults {
        public OutputResults(Object... args) {
        }
    }
    public static class ResultCallback {
        public ResultCallback(Object... args) {
        }
        public <T> T onError(Object... args) { return null; }
        public <T> T onResult(Object... args) { return null; }
    }
}
