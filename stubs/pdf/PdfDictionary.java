// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package pdf;

import java.util.LinkedHashMap;
import java.util.Map;

public class PdfDictionary extends PdfObject {
    public final Map<PdfKey, PdfObject> entries = new LinkedHashMap<>();

    public PdfDictionary(PdfKey type) {
        entries.put(new PdfKey("Type"), type);
    }

    public void put(PdfKey key, PdfObject value) {
        entries.put(key, value);
    }
}
