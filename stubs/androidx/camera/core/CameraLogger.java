// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.Logger); named and shaped as those call sites name
// them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core;

public class CameraLogger {
    public CameraLogger(Object... args) {
    }
    public static <T> T debug(Object... args) { return null; }
    public static <T> T error(Object... args) { return null; }
    public static <T> T log(Object... args) { return null; }
    public static <T> T warn(Object... args) { return null; }
}
