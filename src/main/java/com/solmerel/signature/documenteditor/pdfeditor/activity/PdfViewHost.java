package com.solmerel.signature.documenteditor.pdfeditor.activity;

/** Hands the viewer activity to the listeners it is given to. */
public final class PdfViewHost {
    public final PDFViewActivity activity;

    public PdfViewHost(PDFViewActivity activity) {
        this.activity = activity;
    }
}
