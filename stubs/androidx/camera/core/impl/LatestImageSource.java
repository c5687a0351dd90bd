// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.ImageReaderProxy); named and shaped as those
// call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class LatestImageSource {
    public LatestImageSource(Object... args) {
    }
    public androidx.camera.core.ImageProxy acquireLatestImage() { return null; }
    public static interface Listener {
        default void onCaptureStarted(LatestImageSource source) {  }
        default <T> T onImage(Object... args) { return null; }
        default void onLatestImage(LatestImageSource source) {  }
    }
}
