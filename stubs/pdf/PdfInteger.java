// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package pdf;

public class PdfInteger extends PdfObject {
    public final int value;

    public PdfInteger(int value) {
        this.value = value;
    }
}
