/*
 * Toggles iconA's selected state on every click, regardless of which view fired it, then reports
 * the three icons' states to the toolbar's colorListener if one is set. iconA's new state goes
 * first in onStyleChanged, iconB's second and iconC's third.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import app.pdf.annotation.AnnotationToolbar;
import app.pdf.annotation.ToolbarListener;

import android.view.View;
import android.widget.ImageView;

public final class FontStyleClickOne implements View.OnClickListener {

    public final TextFormatHandler host;
    public final ImageView iconA;
    public final ImageView iconB;
    public final ImageView iconC;

    public FontStyleClickOne(final TextFormatHandler host, final ImageView iconA, final ImageView iconB, final ImageView iconC) {
        this.host = host;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
    }

    @Override
    public void onClick(View view) {

        ImageView tappedIcon = this.iconA;
        // The toggle comes first so the value read below is the new state, not the old one.
        tappedIcon.setSelected(!tappedIcon.isSelected());

        AnnotationToolbar toolbar = this.host.activity.toolPanel.pageEditor;
        boolean bold = tappedIcon.isSelected();
        boolean italic = this.iconB.isSelected();
        boolean underline = this.iconC.isSelected();
        ToolbarListener listener = toolbar.colorListener;
        if (listener != null) {
            listener.onStyleChanged(bold, italic, underline);
        }
    }
}
