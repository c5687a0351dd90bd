/*
 * Handles the comment editor's save button. It stores the typed author name in the default
 * preferences under "CommentAuth", adds the comment to the open thread, then closes the editor and
 * redraws the list.
 */
package app.norvofen;

import android.preference.PreferenceManager;
import android.view.View;

public final class CommentAuthSaveListener implements View.OnClickListener {
    public final CommentsDialog dialog;

    @Override
    public final void onClick(View view) {
        CommentsDialog commentsDialog = this.dialog;
        PreferenceManager.getDefaultSharedPreferences(commentsDialog.activity).edit().putString("CommentAuth", commentsDialog.authorInput.getText().toString()).apply();
        commentsDialog.thread.addAnnotation(commentsDialog.contentInput.getText().toString(), commentsDialog.authorInput.getText().toString());
        // The inline editor is removed first; showComments then rebuilds the list from the thread,
        // which now holds the new comment.
        commentsDialog.commentList.removeView(commentsDialog.editorView);
        commentsDialog.showComments(commentsDialog.activity, commentsDialog.thread);
    }

    public CommentAuthSaveListener(CommentsDialog commentsDialog) {
        this.dialog = commentsDialog;
    }
}
