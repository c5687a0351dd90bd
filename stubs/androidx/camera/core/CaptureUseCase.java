// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.ImageCapture); named and shaped as those call sites
// name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core;

public class CaptureUseCase {
    public static androidx.camera.core.CaptureUseCase.Defaults DEFAULTS;
    public CaptureUseCase(Object... args) {
    }
    public static class Defaults {
        public Defaults(Object... args) {
        }
    }
}
