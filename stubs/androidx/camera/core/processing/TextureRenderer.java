// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.OpenGlRenderer); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.processing;

public class TextureRenderer extends androidx.camera.core.processing.GlRenderer {
    public int textureId;
    public TextureRenderer(Object... args) {
    }
    public <T> T activate(Object... args) { return null; }
    public <T> T checkInitialized(Object... args) { return null; }
}
