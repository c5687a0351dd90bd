// Stands in for iText's text-parser internals (renamed; iText is not used) as pdf/annotation/PdfTextEditItem names them:
// only the members it calls.
package app.util;

/** A point (x, y, 1) in homogeneous coordinates. */
public class Vector2 {
    public final float x;
    public final float y;
    public final float z;

    public Vector2(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector2 transform(Transform transform) {
        float[] m = transform.values;
        return new Vector2(x * m[0] + y * m[3] + z * m[6], x * m[1] + y * m[4] + z * m[7], x * m[2] + y * m[5] + z * m[8]);
    }

    public Vector2 subtract(Vector2 other) {
        return new Vector2(x - other.x, y - other.y, z - other.z);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }
}
