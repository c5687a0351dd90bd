// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: a CameraX camera-state observable); named and shaped as those call sites
// name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class StateDispatcher {
    public StateDispatcher(Object... args) {
    }
    public <T> T dispatch(Object... args) { return null; }
}
