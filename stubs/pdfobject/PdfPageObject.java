// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package pdfobject;

/** A PDF object read from a document, with its dictionary. */
public class PdfPageObject {
    public PdfDictionary dictionary = new PdfDictionary();
}
