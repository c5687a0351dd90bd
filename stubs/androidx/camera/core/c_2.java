// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.ImageProxy, under its R8 short name); named and
// shaped as those call sites name them (R8 short name kept). Dead code for the app: it only has to
// compile and does nothing.
package androidx.camera.core;

public interface c_2 extends androidx.camera.core.ImageProxy {
    // ImageProxy.getImageInfo() under its R8 name (app/pool/BatchProcessor), with H10-wrapper's stand-in type.
    default camera.FrameInfo l0() {
        return null;
    }
}
