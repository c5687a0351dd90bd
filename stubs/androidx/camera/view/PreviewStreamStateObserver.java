// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.view.PreviewStreamStateObserver); named and shaped as
// those call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.view;

public class PreviewStreamStateObserver {
    public PreviewStreamStateObserver(Object... args) {
    }
    public void updatePreviewStreamState(androidx.camera.view.PreviewView.StreamState streamState) {  }
}
