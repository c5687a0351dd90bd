// Stand-in for CameraX internals (androidx.camera, not served) that the decompiled dispatcher
// classes reference (real: androidx.camera.core.impl.LiveDataObservable); named and shaped as those
// call sites name them. Dead code for the app: it only has to compile and does nothing.
package androidx.camera.core.impl;

public class ObservableStream {
    public androidx.lifecycle.LiveData liveData;
    public ObservableStream(Object... args) {
    }
    public static class ObserverAdapter implements androidx.lifecycle.Observer {
        public java.util.concurrent.atomic.AtomicBoolean active;
        public androidx.camera.view.a_2 observer;
        public ObserverAdapter(Object... args) {
        }
        public void onChanged(Object value) { }
    }
    public static class Result {
        public androidx.camera.core.CameraInfo.a_2 state;
        public Result(Object... args) {
        }
    }
}
