package editor;

import android.app.Dialog;
import android.view.View;

import com.solmerel.signature.ImranEditor.views.EditorView;

/**
 * An option of the editor's save sheet that closes the sheet and keeps editing.
 */
public final class EditorDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final EditorView editorView;
    public final Dialog dialog;

    public EditorDialogClickListener(int kind, EditorView editorView, Dialog dialog) {
        this.kind = kind;
        this.editorView = editorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
