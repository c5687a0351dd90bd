// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.OpenGlRenderer); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.processing;

public class GlRenderer {
    public static GlRenderer NO_OUTPUT_SURFACE;
    public java.util.HashMap surfaceMap;
    public GlRenderer(Object... args) {
    }
    public <T> T checkGlThread(Object... args) { return null; }
    public <T> T ensureReady(Object... args) { return null; }
}
