package edit;

import android.graphics.RectF;

/** Undo side of an edit: applies the recorded change to the page again, then tells the user. */
public interface AnnotationAction {
    void applyAnnotation(RectF rect);

    void showWarning();
}
