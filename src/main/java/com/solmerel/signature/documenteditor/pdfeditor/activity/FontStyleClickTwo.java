/*
 * Toggles iconA's selected state on each click, whatever view fired it, and sends the three icons'
 * states to the toolbar's colorListener when present. Here iconA fills the middle slot of
 * onStyleChanged, between iconB first and iconC last.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import app.pdf.annotation.AnnotationToolbar;
import app.pdf.annotation.ToolbarListener;

import android.view.View;
import android.widget.ImageView;

public final class FontStyleClickTwo implements View.OnClickListener {
    public final TextFormatHandler host;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;

    public FontStyleClickTwo(final TextFormatHandler host, final ImageView iconA, final ImageView iconB, final ImageView iconC) {
        this.host = host;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
    }

    @Override
    public void onClick(View view) {

        ImageView tappedIcon = this.iconA;

        // Toggling before the reads means the listener gets iconA's new state.
        tappedIcon.setSelected(!tappedIcon.isSelected());
        AnnotationToolbar toolbar = this.host.activity.toolPanel.pageEditor;
        boolean bold = this.iconB.isSelected();
        boolean italic = tappedIcon.isSelected();
        boolean underline = this.iconC.isSelected();
        ToolbarListener listener = toolbar.colorListener;
        if (listener != null) {
            listener.onStyleChanged(bold, italic, underline);
        }
    }
}
