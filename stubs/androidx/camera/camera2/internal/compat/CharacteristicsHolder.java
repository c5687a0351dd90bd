// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat);
// named and shaped as those call sites name them. Dead code for the app: it only has to compile and
// does nothing.
package androidx.camera.camera2.internal.compat;

public class CharacteristicsHolder {
    public CharacteristicsHolder(Object... args) {
    }
    public <T> T get(Object... args) { return null; }
}
