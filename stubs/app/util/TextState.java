// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package app.util;

import pdfobject.CMapAwareDocumentFont;

/** The text state of a graphics state: font, sizes, spacings and the text matrix. */
public class TextState {
    public Transform matrix = new Transform(1, 0, 0, 1, 0, 0);
    public CMapAwareDocumentFont font;
    public float textHeight;
    public float fontSize;
    public float charSpacing;
    public float wordSpacing;
    public float horizontalScaling = 1.0f;
}
