package manualsign;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Undo/redo state of the drawing: snapshots of the drawing before each change (history.target)
 * and the ones undone (history.value). Listeners hear of every change.
 */
public class ManualSignState {

    public static class History {
        public final ArrayList<Bitmap> target = new ArrayList<>();
        public final ArrayList<Bitmap> value = new ArrayList<>();
    }

    /** The action of clearing the whole drawing. */
    public static final class ClearCanvasAction {
    }

    public interface Canvas {
        Bitmap getBitmap();

        void setBitmap(Bitmap bitmap);
    }

    public final History history = new History();
    public final List<Function1<Object, Unit>> listeners = new ArrayList<>();
    private final Canvas canvas;

    public ManualSignState(Canvas canvas) {
        this.canvas = canvas;
    }

    /** Records the drawing as it is before a change; a ClearCanvasAction also clears the strokes. */
    public void d(Object action) {
        history.target.add(canvas.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        history.value.clear();
        if (action instanceof ClearCanvasAction) {
            canvas.getBitmap().eraseColor(0);
        }
        notifyListeners();
    }

    /** Redo. */
    public void b() {
        if (history.value.isEmpty()) {
            return;
        }
        history.target.add(canvas.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        canvas.setBitmap(history.value.remove(history.value.size() - 1));
        notifyListeners();
    }

    /** Undo. */
    public void c() {
        if (history.target.isEmpty()) {
            return;
        }
        history.value.add(canvas.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        canvas.setBitmap(history.target.remove(history.target.size() - 1));
        notifyListeners();
    }

    public void notifyListeners() {
        for (Function1<Object, Unit> listener : new ArrayList<>(listeners)) {
            listener.invoke(this);
        }
    }
}
