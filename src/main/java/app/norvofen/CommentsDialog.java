/*
 * Lists the annotations of one PdfAnnotationManager as comment rows in a dialog, and lets the user
 * add, edit and remove them. showComments rebuilds the whole list from the manager on every call.
 * showEditor swaps the list for an editor view whose save button gets a listener from
 * NewCommentListener, EditCommentListener or a row's popup menu. Those listeners write to the
 * manager, remove the editor and call showComments again. The editing flag lets the back key
 * return from the editor to the list instead of closing the dialog.
 */
package app.norvofen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import com.solmerel.signature.documenteditor.pdfeditor.R;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

import android.view.MenuInflater;
import pdf.annotation.PdfAnnotationInfo;
import pdf.annotation.PdfAnnotationManager;

public final class CommentsDialog extends ActivityDialog {
    /**
     * Read by onBackPressed to rebuild the list, so it must be set before the back key is pressed
     * while editing.
     */
    public PdfAnnotationManager thread;
    /**
     * Context for the default preferences in showEditor and for the rebuild in onBackPressed; it
     * must be set before either runs.
     */
    public PDFViewActivity activity2;
    public EditText contentInput, authorInput;
    /**
     * True from showEditor until the back key leaves the editor.
     */
    public boolean editing;
    public View editorView;
    public LinearLayout commentList;

    /**
     * Opens the popup menu of one row, with edit and remove entries for the annotation at
     * position.
     */
    public final class CommentMenuListener implements View.OnClickListener {
        public final Context context;
        public final int position;
        public final ImageView anchor;
        public final PdfAnnotationManager thread;
        final CommentsDialog dialog = CommentsDialog.this;

        public CommentMenuListener(Context context, ImageView anchor,
                                   PdfAnnotationManager thread, int position) {
            this.context = context;
            this.anchor = anchor;
            this.thread = thread;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            PopupMenu helper = new PopupMenu(context, anchor);
            MenuInflater inflater = new MenuInflater(context);
            inflater.inflate(R.menu.annotformat, helper.getMenu());
            ((MenuBuilder) helper.getMenu()).setCallback(new MenuBuilder.Callback() {
                @Override
                public void onMenuModeChange(@NonNull MenuBuilder menu) {
                }

                @Override
                public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                    // position is the row's index in thread.items, fixed when the row was built.
                    // It stays valid because every change rebuilds all rows.
                    switch (item.getItemId()) {
                        case R.id.menu_dm_edit:
                            SaveListener listener = new SaveListener(CommentMenuListener.this);
                            // Edits keep the author: the name is passed in and the author field is
                            // disabled, and PopupSaveListener writes back only the content.
                            showEditor(new PopupSaveListener(listener), false,
                                    thread.items.get(position).author, thread.items.get(position).contents);
                            break;

                        case R.id.menu_dm_remove:
                            thread.removeAnnotation(position);
                            showComments(context, thread);
                            break;

                    }
                    return true;
                }
            });

            MenuItem removeItem = helper.getMenu().findItem(R.id.menu_dm_remove);
            if (removeItem != null) {
                // Remove is hidden when only one comment remains, so this menu cannot empty the
                // thread; the row's delete button still can.
                if (thread.items.size() == 1) {
                    removeItem.setVisible(false);
                }
            }
            // Shown at the anchor; a popup that is already open is left alone.
            helper.show();
        }

        /**
         * Holds the menu listener so PopupSaveListener can reach its thread, position, dialog and
         * context.
         */
        final class SaveListener {
            final CommentMenuListener menuListener;

            public SaveListener(CommentMenuListener menuListener) {
                this.menuListener = menuListener;
            }
        }
    }

    public CommentsDialog(PDFViewActivity activity, int layoutId) {
        super(activity, layoutId);
    }

    /**
     * Replaces every list row with a freshly inflated editor and sets editing. With allowName true
     * (a new comment) the author field is editable and prefilled from the "CommentAuth"
     * preference, and the content is left blank. With false the given name and text are shown and
     * the author cannot be changed.
     */
    public void showEditor(View.OnClickListener listener, boolean allowName, String name, String text) {
        editing = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity2);
        commentList.removeAllViews();
        // The inflated editor is kept in editorView so the save listeners and onBackPressed can
        // remove it.
        LinearLayout saveButton = (LinearLayout) (editorView = getLayoutInflater().inflate(R.layout.comment_edit, null)).findViewById(R.id.saveButton);
        contentInput = editorView.findViewById(R.id.text);
        authorInput = editorView.findViewById(R.id.edit_dm_name);
        if (!allowName) {
            authorInput.setText(name);
            contentInput.setText(text);
        } else {
            // SaveCommentListener stores the last author under this key, so a new comment starts
            // with the previous name.
            authorInput.setText(prefs.getString("CommentAuth", ""));
        }
        authorInput.setEnabled(allowName);
        saveButton.setOnClickListener(listener);
        commentList.addView(editorView);
    }

    /**
     * Rebuilds all rows from thread.items in order. An empty thread dismisses the dialog without
     * saving. The close button calls saveAll before dismissing, so changes are saved there.
     */
    public void showComments(Context context, PdfAnnotationManager thread) {
        // Looked up on each call, so showEditor and the save listeners always work on the current
        // list view.
        commentList = findViewById(R.id.commentList);
        commentList.removeAllViews();
        if (thread.items.size() == 0) {
            dismiss();
            return;
        }
        ImageView exitBut = findViewById(R.id.exitBut);
        exitBut.setVisibility(View.VISIBLE);
        exitBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thread.saveAll();
                dismiss();
            }
        });
        ImageView newComment = findViewById(R.id.but2_tb);
        newComment.setVisibility(View.VISIBLE);


        newComment.setOnClickListener(new NewCommentListener(this, context, thread));
        // i is the row's index into thread.items and is handed to the menu, edit and delete
        // listeners.
        int i = 0;
        for (PdfAnnotationInfo item : thread.items) {
            View comment = getLayoutInflater().inflate(R.layout.comment, null);
            comment.setVisibility(View.VISIBLE);

            ImageView edMenu = comment.findViewById(R.id.editMenu);
            TextView contents = comment.findViewById(R.id.contents);
            TextView author = comment.findViewById(R.id.author);
            TextView date = comment.findViewById(R.id.date);

            LinearLayout auth = comment.findViewById(R.id.auth);
            auth.setVisibility(View.VISIBLE);

            LinearLayout colorMark = comment.findViewById(R.id.colorMark);
            colorMark.setVisibility(View.VISIBLE);
            colorMark.setBackgroundColor(item.color);

            Button deleteButton = comment.findViewById(R.id.exitBut);
            Button editButton = comment.findViewById(R.id.editButton);

            edMenu.setOnClickListener(new CommentMenuListener(context, edMenu, thread, i));
            editButton.setOnClickListener(new EditCommentListener(this, thread, i, context));

            // Copied to an effectively final local so the anonymous delete listener can capture
            // it.
            int finalI = i;
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    thread.removeAnnotation(finalI);
                    // Rebuilding right after the removal renumbers the remaining rows. Once the
                    // last one is gone, showComments dismisses the dialog.
                    showComments(context, thread);
                }
            });

            LinearLayout authorLayout = comment.findViewById(R.id.authorLayout);
            String authorName = item.author;
            if (authorName != null && authorName.length() > 0) {
                authorLayout.setVisibility(View.VISIBLE);
                author.setText(authorName);
                date.setText("");
            } else {
                // INVISIBLE keeps the author row's space, so rows without an author keep the same
                // layout.
                authorLayout.setVisibility(View.INVISIBLE);
            }
            contents.setText(item.contents);
            commentList.addView(comment);
            i++;
        }
    }

    /**
     * While editing, the back key drops the editor and shows the list again; otherwise it closes
     * the dialog as usual.
     */
    @Override
    public void onBackPressed() {
        if (editing) {
            commentList.removeView(editorView);
            showComments(activity2, thread);
            editing = false;
        } else {
            super.onBackPressed();
        }
    }
}
