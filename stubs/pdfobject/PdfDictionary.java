// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

import java.util.HashMap;
import java.util.Map;

public class PdfDictionary {
    public final Map<String, Object> entries = new HashMap<>();

    public PdfArray getArray(PdfKey key) {
        Object value = entries.get(key.name);
        return value instanceof PdfArray ? (PdfArray) value : null;
    }
}
