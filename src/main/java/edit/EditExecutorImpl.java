package edit;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import java.util.Stack;

/** Undo and redo stacks of the PDF viewer; the toolbar's undo and redo buttons work on them. */
public final class EditExecutorImpl implements EditExecutor {
    public final PDFViewActivity activity;
    public final Stack<EditCommand> undoStack = new Stack<>();
    public final Stack<EditCommand> redoStack = new Stack<>();
    public int undoCount;

    public EditExecutorImpl(PDFViewActivity activity) {
        this.activity = activity;
    }

    public void addCommand(EditCommand command) {
        undoStack.push(command);
        undoCount++;
    }

    /** Outside edit mode an edit is final: nothing is left to undo or redo. */
    public void commit() {
        undoStack.clear();
        redoStack.clear();
        undoCount = 0;
        activity.setUndoEnabled(false);
    }

    /** A new edit: it can be undone, and what was undone before can't be redone any more. */
    @Override
    public void execute(EditCommand command) {
        addCommand(command);
        redoStack.clear();
        activity.setUndoEnabled(true);
    }
}
