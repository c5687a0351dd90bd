// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.SurfaceOutput); named and shaped as those call
// sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.processing;

public class SurfaceOutput {
    public SurfaceOutput(Object... args) {
    }
    public <T> T getSurface(Object... args) { return null; }
}
