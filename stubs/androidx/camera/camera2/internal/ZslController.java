// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.ZslControlImpl); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.camera2.internal;

public class ZslController {
    public androidx.camera.camera2.internal.ZslController.RingBuffer imageBuffer;
    public ZslController(Object... args) {
    }
    public static class RingBuffer {
        public RingBuffer(Object... args) {
        }
        public void enqueue(Object... args) {  }
    }
}
