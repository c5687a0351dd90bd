/*
 * Forwards a loaded typeface to the annotation toolbar's colorListener, reached through the host's
 * activity and toolPanel, and does nothing when no listener is set.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import app.pdf.annotation.ToolbarListener;

import android.graphics.Typeface;

import fonts.TypefaceCallback;

public final class FontSelectionCallback implements TypefaceCallback {

    public final TextFormatHandler host;

    public FontSelectionCallback(final TextFormatHandler host) {
        this.host = host;
    }

    @Override
    public final void onFontLoaded(Typeface typeface) {
        ToolbarListener toolbarListener = this.host.activity.toolPanel.pageEditor.colorListener;
        if (toolbarListener != null) {
            toolbarListener.onFontChanged(typeface);
        }

    }

    /**
     * Load failures are not passed on to the toolbar.
     */
    @Override
    public final void onFontFailed(int i) {

    }
}
