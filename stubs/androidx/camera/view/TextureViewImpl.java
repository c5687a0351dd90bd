// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.view.TextureViewImplementation); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.view;

public class TextureViewImpl {
    public java.util.concurrent.atomic.AtomicReference nextFrameCompleter;
    public TextureViewImpl(Object... args) {
    }
}
