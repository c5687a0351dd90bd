// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

public final class PdfConstants {
    /** The default font matrix: glyph space is a thousandth of text space. */
    public static final double[] defaultMatrix = {0.001, 0, 0, 0.001, 0, 0};
}
