// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

public class PdfNumber {
    public final double value;

    public PdfNumber(double value) {
        this.value = value;
    }
}
