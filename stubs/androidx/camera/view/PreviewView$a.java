// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: PreviewView's surface provider (its R8-named inner class
// PreviewView$a)); named and shaped as those call sites name them. Dead code for the app: it only
// has to compile and does nothing.
package androidx.camera.view;

public class PreviewView$a {
    public androidx.camera.view.PreviewView this$0;
    public PreviewView$a(Object... args) {
    }
}
