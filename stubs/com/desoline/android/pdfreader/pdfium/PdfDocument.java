// Stand-in for the PDFium JNI binding's com.desoline.android.pdfreader.pdfium.PdfDocument (not served):
// an open document, held as a pdfbox-android PDDocument.
package com.desoline.android.pdfreader.pdfium;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import java.util.HashMap;
import java.util.Map;

public class PdfDocument {
    final PDDocument document;
    /** Page opened last by PdfiumCore.openPage. */
    int currentPage;
    /** Open annotation handles. */
    final Map<Long, PDAnnotation> annotations = new HashMap<>();
    long nextHandle = 1;

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
