// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package cmap;

/** The CMap of a font. */
public class FontCMap {
}
