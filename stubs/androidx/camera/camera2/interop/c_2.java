// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.interop.Camera2CameraControl); named and shaped
// as those call sites name them (R8 short name kept). Dead code for the app: it only has to compile
// and does nothing.
package androidx.camera.camera2.interop;

public class c_2 {
    public java.util.concurrent.Executor d;
    public c_2(Object... args) {
    }
}
