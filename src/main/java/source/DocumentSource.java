package source;

import android.content.Context;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;

import java.io.IOException;

/** Where a viewed PDF comes from: opens it with the given core and password. */
public interface DocumentSource {
    PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException;
}
