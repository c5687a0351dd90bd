/*
 * Opens the editor of a CommentsDialog for a new comment, with an editable author and empty
 * fields. The save button goes to a SaveCommentListener, which reads back this listener's dialog,
 * context and thread.
 */
package app.norvofen;

import android.content.Context;
import android.view.View;

import pdf.annotation.PdfAnnotationManager;

public final class NewCommentListener implements View.OnClickListener {
    public void onClick(View v) {
        SaveCommentListener saveListener = new SaveCommentListener(this);
        // The empty name is not used, because allowName true prefills the stored author instead.
        this.dialog.showEditor(saveListener, true, "", "");
    }

    public final CommentsDialog dialog;
    public final Context context;
    public final PdfAnnotationManager thread;

    public NewCommentListener(CommentsDialog dialog, Context context, PdfAnnotationManager thread) {
        this.dialog = dialog;
        this.context = context;
        this.thread = thread;
    }
}
