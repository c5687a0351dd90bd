package manualsign;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Undo/redo state of the drawing: snapshots of the drawing before each change (history.undoStack)
 * and the ones undone (history.redoStack). Listeners hear of every change.
 */
public class ManualSignState {

    public static class History {
        public final ArrayList<Bitmap> undoStack = new ArrayList<>();
        public final ArrayList<Bitmap> redoStack = new ArrayList<>();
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
    public void record(Object action) {
        history.undoStack.add(canvas.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        history.redoStack.clear();
        if (action instanceof ClearCanvasAction) {
            canvas.getBitmap().eraseColor(0);
        }
        notifyListeners();
    }

    /** Redo. */
    public void redo() {
        if (history.redoStack.isEmpty()) {
            return;
        }
        history.undoStack.add(canvas.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        canvas.setBitmap(history.redoStack.remove(history.redoStack.size() - 1));
        notifyListeners();
    }

    /** Undo. */
    public void undo() {
        if (history.undoStack.isEmpty()) {
            return;
        }
        history.redoStack.add(canvas.getBitmap().copy(Bitmap.Config.ARGB_8888, true));
        canvas.setBitmap(history.undoStack.remove(history.undoStack.size() - 1));
        notifyListeners();
    }

    public void notifyListeners() {
        for (Function1<Object, Unit> listener : new ArrayList<>(listeners)) {
            listener.invoke(this);
        }
    }
}
