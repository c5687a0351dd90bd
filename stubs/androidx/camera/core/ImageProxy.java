// Stand-in for androidx.camera.core.ImageProxy (CameraX, not served): an image from the camera;
// only its type and close() are needed by the dispatchers' CameraX branches.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getWidth();

    int getHeight();
}
