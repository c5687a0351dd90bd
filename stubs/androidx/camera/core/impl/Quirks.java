// Stand-in for androidx.camera.core.impl.Quirks (CameraX internals, not served), reached by the
// decompiled CameraX branch of app/work/WorkHolder as the device-quirk lookup (instance = the
// device's quirks). The stand-in camera has no quirks: get() answers null.
package androidx.camera.core.impl;

public class Quirks {
    public static final Quirks instance = new Quirks();

    public <T extends Quirk> T get(Class<T> quirkClass) {
        return null;
    }
}
