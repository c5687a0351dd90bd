// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package scale;

import render.TextItemCallback;

public class ScaleHelper {
    public final float scale;
    public final TextItemCallback callback;

    public ScaleHelper(float scale, TextItemCallback callback) {
        this.scale = scale;
        this.callback = callback;
    }
}
