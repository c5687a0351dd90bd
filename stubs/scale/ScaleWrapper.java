// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package scale;

public class ScaleWrapper {
    public final float scale;
    public final ScaleHelper helper;

    public ScaleWrapper(float scale, ScaleHelper helper) {
        this.scale = scale;
        this.helper = helper;
    }
}
