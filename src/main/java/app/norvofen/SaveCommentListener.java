/*
 * Saves a new comment from the CommentsDialog editor. It remembers the author, adds an annotation
 * with the typed content and author, removes the editor and rebuilds the list.
 */
package app.norvofen;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import pdf.annotation.PdfAnnotationManager;

public final class SaveCommentListener implements View.OnClickListener {
    public void onClick(View v) {
        NewCommentListener listener = this.newListener;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(listener.context).edit();
        CommentsDialog dialog = listener.dialog;
        // Stored so showEditor prefills the next new comment with this name.
        editor.putString("CommentAuth", dialog.authorInput.getText().toString()).apply();
        PdfAnnotationManager thread = listener.thread;
        thread.addAnnotation(dialog.contentInput.getText().toString(),
                dialog.authorInput.getText().toString());
        // The editor is removed before showComments, which clears the list again and rebuilds
        // every row, including the new one.
        dialog.commentList.removeView(dialog.editorView);
        dialog.showComments(listener.context, thread);
    }

    public final NewCommentListener newListener;

    public SaveCommentListener(NewCommentListener newListener) {
        this.newListener = newListener;
    }
}
