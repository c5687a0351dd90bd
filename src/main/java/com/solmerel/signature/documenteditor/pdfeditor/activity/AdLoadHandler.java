package com.solmerel.signature.documenteditor.pdfeditor.activity;

/** Hands the viewer activity to the listeners it is given to. */
public final class AdLoadHandler {
    public final PDFViewActivity activity;

    public AdLoadHandler(PDFViewActivity activity) {
        this.activity = activity;
    }
}
