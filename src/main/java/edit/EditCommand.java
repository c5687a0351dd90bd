package edit;

import android.graphics.RectF;

import pdf.annotation.TextLayoutStyle;

/** One edit of the PDF viewer, kept for undo and redo. */
public final class EditCommand {
    public final RectF target;
    public final AnnotationAction undoHandler;
    public final EditListener redoHandler;
    // Page the edit was made on.
    public final int value;
    public TextLayoutStyle style;

    public EditCommand(RectF target, AnnotationAction undoHandler, EditListener redoHandler, int page) {
        this.target = target;
        this.undoHandler = undoHandler;
        this.redoHandler = redoHandler;
        this.value = page;
    }
}
