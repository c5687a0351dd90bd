// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

import java.util.ArrayList;
import java.util.List;

public class PdfArray {
    public final List<Object> items = new ArrayList<>();

    public PdfNumber getNumber(int index) {
        Object item = items.get(index);
        return item instanceof PdfNumber ? (PdfNumber) item : null;
    }
}
