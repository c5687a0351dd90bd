package com.solmerel.signature.ImranEditor.views;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

/**
 * "Save" in the save sheet: saves the editor's canvas under the name shown in the sheet.
 */
public final class EditorLayoutClickListener implements View.OnClickListener {
    public final EditorView editorView;
    public final Dialog dialog;
    public final LinearLayout layout;

    public EditorLayoutClickListener(EditorView editorView, Dialog dialog, LinearLayout layout) {
        this.editorView = editorView;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        editorView.saveImage(editorView.fileName);
    }
}
