// Stand-in for the PDFium JNI binding's com.desoline.android.pdfreader.pdfium.PdfDocument (not served):
// an open document, held as a pdfbox-android PDDocument.
package com.desoline.android.pdfreader.pdfium;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.TextPosition;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PdfDocument {
    final PDDocument document;
    /** Page opened last by PdfiumCore.openPage. */
    int currentPage;
    /** Characters of each page read so far, by page index. */
    final Map<Integer, List<TextPosition>> characters = new HashMap<>();

    PdfDocument(PDDocument document) {
        this.document = document;
    }
}
