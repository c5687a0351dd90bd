// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.utils.ExifData); named and shaped as those
// call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl.utils;

public class ExifRecord {
    public ExifRecord(Object... args) {
    }
    public static class Builder {
        public java.util.ArrayList attributes;
        public Builder(Object... args) {
        }
        public void setAttribute(Object... args) {  }
    }
}
