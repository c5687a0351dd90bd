// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package pdf;

/** A PDF name. */
public class PdfKey extends PdfObject {
    public static final PdfKey PARENT = new PdfKey("Parent");
    public static final PdfKey PAGES = new PdfKey("Pages");
    public static final PdfKey COUNT = new PdfKey("Count");
    public static final PdfKey KIDS = new PdfKey("Kids");

    public final String name;

    public PdfKey(String name) {
        this.name = name;
    }
}
