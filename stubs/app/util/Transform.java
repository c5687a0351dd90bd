// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package app.util;

/** An affine transform as a 3x3 matrix (a b 0 / c d 0 / e f 1), as in PDF. */
public class Transform {
    public final float[] values;

    public Transform(float a, float b, float c, float d, float e, float f) {
        values = new float[]{a, b, 0, c, d, 0, e, f, 1};
    }

    public Transform multiply(Transform other) {
        float[] m = values;
        float[] o = other.values;
        return new Transform(
                m[0] * o[0] + m[1] * o[3], m[0] * o[1] + m[1] * o[4],
                m[3] * o[0] + m[4] * o[3], m[3] * o[1] + m[4] * o[4],
                m[6] * o[0] + m[7] * o[3] + o[6], m[6] * o[1] + m[7] * o[4] + o[7]);
    }
}
