/*
 * Saves an edit started by EditCommentListener. It replaces the content of the annotation at that
 * position with the editor text and leaves the author as it is, then removes the editor and
 * rebuilds the comment list.
 */
package app.norvofen;

import android.view.View;

public final class SaveEditListener implements View.OnClickListener {
    public void onClick(View v) {
        EditCommentListener listener = this.editListener;
        listener.thread.updateText(listener.position, listener.dialog.contentInput.getText().toString());
        CommentsDialog dialog = listener.dialog;
        dialog.commentList.removeView(dialog.editorView);
        listener.dialog.showComments(listener.context, listener.thread);
    }

    public final EditCommentListener editListener;

    public SaveEditListener(EditCommentListener editListener) {
        this.editListener = editListener;
    }
}
