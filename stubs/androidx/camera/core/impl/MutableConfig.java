// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.MutableOptionsBundle); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class MutableConfig {
    public MutableConfig(Object... args) {
    }
    public static <T> T create(Object... args) { return null; }
    public <T> T insert(Object... args) { return null; }
}
