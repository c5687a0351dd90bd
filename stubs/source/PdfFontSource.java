// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package source;

/** Where the bytes of a font come from. */
public class PdfFontSource {
}
