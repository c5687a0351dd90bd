// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.Config.Option); named and shaped as those call
// sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class CaptureOption {
    public CaptureOption(Object... args) {
    }
    public static class Key {
        public Key(Object... args) {
        }
    }
    public static class Value {
        public Value(Object... args) {
        }
    }
}
