// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.ProcessingNode); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.imagecapture;

public class ProcessingNode {
    public ProcessingNode(Object... args) {
    }
    public <T> T processInMemory(Object... args) throws androidx.camera.core.ImageCaptureException { return null; }
    public <T> T processToFile(Object... args) throws androidx.camera.core.ImageCaptureException { return null; }
    public static class InputPacket {
        public InputPacket(Object... args) {
        }
        public androidx.camera.core.imagecapture.PhotoRequest getPhotoRequest() { return null; }
    }
}
