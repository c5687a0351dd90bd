/*
 * Holds one cubic curve segment as two control points and an end vertex, with a readable dump for
 * logging.
 */
package app.graphics;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public final class CubicSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CubicSegment(PointF controlPoint1, PointF controlPoint2, PointF vertex) {
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.vertex = vertex;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        // Prints the vertex first, each coordinate to two places in the default locale; for
        // example, vertex (1.5, 2) gives "v=1.50,2.00".
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y));
    }

    /**
     * Each point is a new PointF at (0, 0), so the three are distinct objects.
     */
    public CubicSegment() {
        this(new PointF(), new PointF(), new PointF());
    }
}
