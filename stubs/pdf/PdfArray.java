// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package pdf;

import java.util.ArrayList;

public class PdfArray extends PdfObject {
    public final ArrayList<Object> list = new ArrayList<>();
}
