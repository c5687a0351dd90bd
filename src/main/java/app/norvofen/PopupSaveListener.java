/*
 * Saves an edit started from a comment row's popup menu. Through the SaveListener it reaches the
 * menu listener's thread and position and replaces that annotation's content with the editor text.
 * It then removes the editor and rebuilds the list of the menu listener's dialog.
 */
package app.norvofen;

import android.view.View;

import app.norvofen.CommentsDialog.CommentMenuListener;

public final class PopupSaveListener implements View.OnClickListener {
    public void onClick(View v) {
        CommentMenuListener.SaveListener listener = this.saveListener;
        CommentMenuListener menu = listener.menuListener;
        menu.thread.updateText(menu.position, menu.dialog.contentInput.getText().toString());
        CommentMenuListener menu2 = listener.menuListener;
        menu2.dialog.commentList.removeView(menu2.dialog.editorView);
        CommentMenuListener menu3 = listener.menuListener;
        menu3.dialog.showComments(menu3.context, menu3.thread);
    }

    public final CommentsDialog.CommentMenuListener.SaveListener saveListener;

    public PopupSaveListener(CommentsDialog.CommentMenuListener.SaveListener saveListener) {
        this.saveListener = saveListener;
    }
}
