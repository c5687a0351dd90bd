// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.processing.DefaultSurfaceProcessor); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.processing;

public class FrameProcessor implements android.graphics.SurfaceTexture.OnFrameAvailableListener {
    public java.util.concurrent.Executor executor;
    public androidx.camera.core.impl.utils.executor.OrderedExecutor glExecutor;
    public android.os.Handler handler;
    public java.util.Map outputSurfaceMap;
    public java.util.List pendingSnapshots;
    public androidx.camera.core.processing.TextureRenderer renderer;
    public int surfaceCount;
    public FrameProcessor(Object... args) {
    }
    public void onFrameAvailable(android.graphics.SurfaceTexture surfaceTexture) { }
}
