// Stand-in for androidx.camera.core.impl.Quirk (CameraX internals, not served): the marker type
// of a device quirk, which the decompiled CameraX branch of app/work/WorkHolder looks up.
package androidx.camera.core.impl;

public interface Quirk {
}
