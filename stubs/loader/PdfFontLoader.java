// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package loader;

/** Loads the fonts of a document. */
public class PdfFontLoader {
}
