// Stands in for iText's page-tree writing internals (renamed; iText is not used) as app/pool/BatchProcessor names them:
// only the members it calls.
package pdf;

/** A reference to an object by its number in the file body. */
public class PdfIndirectRef extends PdfObject {
    public final int number;

    public PdfIndirectRef(int number) {
        this.number = number;
    }
}
