// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.CaptureConfig (and its Builder)); named and
// shaped as those call sites name them. Dead code for the app: it only has to compile and does
// nothing.
package androidx.camera.core.impl;

public class CaptureConfig {
    public static CaptureConfig AF_MODE;
    public static CaptureConfig BOOLEAN_OPTION;
    public static CaptureConfig ENABLED;
    public static CaptureConfig INT_OPTION;
    public static CaptureConfig RANGE;
    public static CaptureConfig TARGET_ROTATION;
    public CaptureConfig(Object... args) {
    }
    public <T> T addCallback(Object... args) { return null; }
    public <T> T containsOption(Object... args) { return null; }
    public <T> T getPriorities(Object... args) { return null; }
    public <T> T getValue(Object... args) { return null; }
    public <T> T listOptions(Object... args) { return null; }
    public <T> T retrieveOption(Object... args) { return null; }
    public <T> T retrieveOptionOrDefault(Object... args) { return null; }
    public <T> T retrieveOptionWithValue(Object... args) { return null; }
    public static class CaptureConfigBuilder {
        public boolean oneShot;
        public int template;
        public CaptureConfigBuilder(Object... args) {
        }
        public <T> T addCallback(Object... args) { return null; }
        public <T> T addCaptureCallback(Object... args) { return null; }
        public <T> T addOptions(Object... args) { return null; }
        public <T> T build(Object... args) { return null; }
    }
}
