/*
 * Handles a tap on the typed-signature editor's save sheet in one of two modes, chosen by which
 * constructor ran. The first sets nameView and leaves dialog null, and the second does the
 * reverse, so onClick branches on whether nameView is null.
 */
package editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solmerel.signature.ImranEditor.views.EditorView;

/**
 * Save sheet of the typed-signature editor. Built with a name view it asks for a new file name and
 * shows it; built with a kind and the sheet it saves the canvas under the chosen name.
 */
public final class EditorSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final EditorView editorView;
    public final String fileName;
    public final TextView nameView;
    public final Dialog dialog;

    public EditorSaveClickListener(EditorView editorView, String fileName, TextView nameView) {
        this.kind = 0;
        this.editorView = editorView;
        this.fileName = fileName;
        this.nameView = nameView;
        this.dialog = null;
    }

    public EditorSaveClickListener(int kind, EditorView editorView, Dialog dialog) {
        this.kind = kind;
        this.editorView = editorView;
        // Copied once at construction. onClick itself reads editorView.fileName at tap time, so a
        // rename made after this point is still used for the save.
        this.fileName = editorView.fileName;
        this.nameView = null;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (nameView != null) {
            EditText input = new EditText(v.getContext());
            input.setSingleLine(true);
            input.setText(editorView.fileName);
            new AlertDialog.Builder(v.getContext())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        String name = input.getText().toString().trim();
                        // A blank entry is ignored and the old name kept; for example, "  " trims
                        // to "" and changes nothing.
                        if (!name.isEmpty()) {
                            editorView.fileName = name;
                            nameView.setText(name);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return;
        }
        // Reached only in the second mode, where dialog is set. In the first mode the return above
        // keeps the null dialog from being dismissed.
        dialog.dismiss();
        editorView.saveImage(editorView.fileName);
    }
}
