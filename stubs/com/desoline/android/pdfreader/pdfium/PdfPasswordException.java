// Stand-in for the PDFium JNI binding's com.desoline.android.pdfreader.pdfium.PdfPasswordException (not served):
// thrown by PdfiumCore.newDocument when the password is missing or wrong.
package com.desoline.android.pdfreader.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException() {
        super();
    }

    public PdfPasswordException(String message) {
        super(message);
    }
}
