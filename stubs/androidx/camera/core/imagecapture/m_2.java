// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.imagecapture.CaptureNode); named and shaped as
// those call sites name them (R8 short name kept). Dead code for the app: it only has to compile
// and does nothing.
package androidx.camera.core.imagecapture;

public class m_2 {
    public m_2(Object... args) {
    }
    public void b(androidx.camera.core.c_2 image) {  }
    public void d(androidx.camera.core.ImageCaptureException exception) {  }
}
