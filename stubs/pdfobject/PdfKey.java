// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

public final class PdfKey {
    public static final PdfKey FONT_MATRIX = new PdfKey("FontMatrix");

    public final String name;

    public PdfKey(String name) {
        this.name = name;
    }
}
