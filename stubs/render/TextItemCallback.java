// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package render;

/** Told about the text items read from a page. */
public class TextItemCallback {
    public final Object item;

    public TextItemCallback(Object item) {
        this.item = item;
    }
}
