package com.solmerel.signature.documenteditor.pdfeditor.activity;

/** Hands the viewer activity to the listeners it is given to. */
public final class TextFormatHandler {
    public final PDFViewActivity activity;

    public TextFormatHandler(PDFViewActivity activity) {
        this.activity = activity;
    }
}
