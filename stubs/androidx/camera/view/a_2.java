// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.view.PreviewStreamStateObserver, under its R8 short
// name); named and shaped as those call sites name them (R8 short name kept). Dead code for the
// app: it only has to compile and does nothing.
package androidx.camera.view;

public class a_2 extends androidx.camera.view.PreviewStreamStateObserver {
    public androidx.camera.camera2.internal.CaptureSession a;
    public androidx.camera.view.a_2 d;
    public java.util.concurrent.Future e;
    public boolean f;
    public a_2(Object... args) {
    }
    public void a(Object state) {  }
    public com.google.common.util.concurrent.ListenableFuture g() { return null; }
}
