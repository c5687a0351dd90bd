/*
 * Code for turning SVG path data into an android.graphics.Path: PathNode holds one command letter
 * with its numbers, and its static drawArc handles the elliptic arc command. drawArc converts the
 * arc from its endpoint form to a center, a start angle and a sweep, then arcToBezier appends it
 * to the path as cubic segments of at most 45 degrees each. The path's current point is expected
 * to be (x0, y0), since the first cubic segment starts there.
 */
package app.sticker;

import android.graphics.Path;

/**
 * Pieces of an SVG path parser: a command with its numbers, and the elliptic arc command drawn as
 * cubic Bézier segments.
 */
public final class SvgPathParser {
    private SvgPathParser() {
    }

    /** One command letter of path data with its numbers. */
    public static final class PathNode {
        public char type;
        public float[] params;

        /**
         * Adds the SVG arc from (x0, y0) to (x1, y1) with radii a, b, x-axis rotation theta (degrees)
         * and the large-arc and sweep flags.
         */
        public static void drawArc(Path p, float x0, float y0, float x1, float y1, float a, float b,
                                   float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
            double thetaD = Math.toRadians(theta);
            double cosTheta = Math.cos(thetaD);
            double sinTheta = Math.sin(thetaD);
            // Endpoints in the ellipse's unrotated, unit-radius frame
            double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
            double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
            double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
            double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;
            double dx = x0p - x1p;
            double dy = y0p - y1p;
            double xm = (x0p + x1p) / 2;
            double ym = (y0p + y1p) / 2;
            double dsq = dx * dx + dy * dy;
            // Equal endpoints give no arc, so nothing is added.
            if (dsq == 0.0) {
                return;
            }
            // In the unit frame the center lies on the perpendicular bisector of the chord; s
            // times the chord vector has length sqrt(1 - d²/4). For endpoints (1,0) and (-1,0),
            // dsq is 4, disc is 0 and the center is the midpoint (a half circle).
            double disc = 1.0 / dsq - 1.0 / 4.0;
            if (disc < 0.0) {
                // Radii too small for the endpoints: scale them up just enough
                float adjust = (float) (Math.sqrt(dsq) / 1.99999);
                drawArc(p, x0, y0, x1, y1, a * adjust, b * adjust, theta, isMoreThanHalf, isPositiveArc);
                return;
            }
            double s = Math.sqrt(disc);
            double sdx = s * dx;
            double sdy = s * dy;
            double cx;
            double cy;
            // The two flags choose which of the two possible centers is used: equal flags take the
            // center on one side of the chord, different flags the other.
            if (isMoreThanHalf == isPositiveArc) {
                cx = xm - sdy;
                cy = ym + sdx;
            } else {
                cx = xm + sdy;
                cy = ym - sdx;
            }
            double eta0 = Math.atan2(y0p - cy, x0p - cx);
            double eta1 = Math.atan2(y1p - cy, x1p - cx);
            double sweep = eta1 - eta0;
            // The raw difference lies within (-2π, 2π); if its sign disagrees with the sweep flag,
            // one full turn is added or removed. With eta0 = 0, eta1 = -π/2 and a positive arc,
            // the sweep becomes 3π/2.
            if (isPositiveArc != (sweep >= 0)) {
                sweep += sweep > 0 ? -2 * Math.PI : 2 * Math.PI;
            }
            // The center is scaled back by the radii and rotated by theta into path coordinates,
            // undoing the earlier transform.
            cx *= a;
            cy *= b;
            double tcx = cx;
            cx = cx * cosTheta - cy * sinTheta;
            cy = tcx * sinTheta + cy * cosTheta;
            arcToBezier(p, cx, cy, a, b, x0, y0, thetaD, eta0, sweep);
        }

        private static void arcToBezier(Path p, double cx, double cy, double a, double b, double e1x, double e1y,
                                        double theta, double start, double sweep) {
            // One segment per started quarter of π: a sweep of π gives 4 segments and 3π/2 gives
            // 6, each 45 degrees. A zero sweep gives no segments, so nothing is drawn.
            int segments = (int) Math.ceil(Math.abs(sweep * 4 / Math.PI));
            double eta1 = start;
            double cosTheta = Math.cos(theta);
            double sinTheta = Math.sin(theta);
            double cosEta1 = Math.cos(eta1);
            double sinEta1 = Math.sin(eta1);
            // The derivative of the rotated ellipse at the start angle, that is, the tangent
            // direction at the segment's first point.
            double ep1x = (-a * cosTheta * sinEta1) - (b * sinTheta * cosEta1);
            double ep1y = (-a * sinTheta * sinEta1) + (b * cosTheta * cosEta1);
            double anglePerSegment = sweep / segments;
            for (int i = 0; i < segments; i++) {
                double eta2 = eta1 + anglePerSegment;
                double sinEta2 = Math.sin(eta2);
                double cosEta2 = Math.cos(eta2);
                double e2x = cx + (a * cosTheta * cosEta2) - (b * sinTheta * sinEta2);
                double e2y = cy + (a * sinTheta * cosEta2) + (b * cosTheta * sinEta2);
                double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
                double ep2y = -a * sinTheta * sinEta2 + b * cosTheta * cosEta2;
                double tanDiff2 = Math.tan((eta2 - eta1) / 2);
                // Scales the tangents into control-point offsets. For a 45-degree step on a unit
                // circle, alpha is about 0.265, which places each control point 0.265 along the
                // tangent.
                double alpha = Math.sin(eta2 - eta1) * (Math.sqrt(4 + (3 * tanDiff2 * tanDiff2)) - 1) / 3;
                double q1x = e1x + alpha * ep1x;
                double q1y = e1y + alpha * ep1y;
                double q2x = e2x - alpha * ep2x;
                double q2y = e2y - alpha * ep2y;
                p.rLineTo(0, 0);
                p.cubicTo((float) q1x, (float) q1y, (float) q2x, (float) q2y, (float) e2x, (float) e2y);
                // Each segment's end point and tangent become the next segment's start, so the
                // segments join smoothly.
                eta1 = eta2;
                e1x = e2x;
                e1y = e2y;
                ep1x = ep2x;
                ep1y = ep2y;
            }
        }
    }
}
