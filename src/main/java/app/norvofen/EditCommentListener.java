/*
 * Opens the editor of a CommentsDialog prefilled with the author and content of the annotation at
 * position, with the author locked. SaveEditListener then writes the edited content back using
 * this listener's fields.
 */
package app.norvofen;

import android.content.Context;
import android.view.View;

import pdf.annotation.PdfAnnotationManager;

public final class EditCommentListener implements View.OnClickListener {
    public void onClick(View v) {
        SaveEditListener saveListener = new SaveEditListener(this);
        this.dialog.showEditor(saveListener, false,
                this.thread.items.get(this.position).author, this.thread.items.get(this.position).contents);
    }

    public final CommentsDialog dialog;
    public final PdfAnnotationManager thread;
    /**
     * Index into thread.items, set when the row was built and read again when saving.
     */
    public final int position;
    public final Context context;

    public EditCommentListener(CommentsDialog dialog, PdfAnnotationManager thread, int position, Context context) {
        this.dialog = dialog;
        this.thread = thread;
        this.position = position;
        this.context = context;
    }
}
