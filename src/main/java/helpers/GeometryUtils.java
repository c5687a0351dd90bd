/*
 * Formats OpenCV corner points for logs.
 */
package helpers;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

/**
 * Log helpers of the edge detection.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /** The corner points, e.g. "[{10.0, 20.0}, {300.0, 22.0}]". */
    public static String toDebugString(MatOfPoint2f points) {
        StringBuilder builder = new StringBuilder("[");
        for (Point point : points.toArray()) {
            // A length over 1 means a point already follows the opening bracket, so a separator
            // goes first; an empty set gives "[]".
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(point);
        }
        return builder.append(']').toString();
    }
}
