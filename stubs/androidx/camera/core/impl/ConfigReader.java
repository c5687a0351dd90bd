// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.OptionsBundle); named and shaped as those call
// sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class ConfigReader {
    public ConfigReader(Object... args) {
    }
    public static <T> T from(Object... args) { return null; }
}
