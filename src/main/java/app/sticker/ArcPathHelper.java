/*
 * Appends an elliptical arc in SVG endpoint form (two end points, radii, rotation in degrees,
 * large-arc and sweep flags) to an Android Path as a chain of cubic Beziers. addArc maps both
 * points into a rotated unit-circle space and finds the center there. It then fixes the sweep
 * direction and emits one cubicTo for each segment of at most 45 degrees. Each curve starts from
 * the running point, so the path's current point must already be at (x0, y0).
 */
package app.sticker;

import android.graphics.Path;
import android.util.Log;

public final class ArcPathHelper {
    public static final int FLAG_NONE = 0;

    public static final class ArcBuilder {
        public char mCommand;
        public float[] mPoints;

        /*
         * Appends an elliptical arc from (x0, y0) to (x1, y1) to the path,
         * approximated by a series of cubic Bezier curves.
         */
        public static void addArc(Path p, float x0, float y0, float x1, float y1, float rx, float ry,
                                  float theta, boolean largeArc, boolean sweepArc) {
            double thetaRad = Math.toRadians(theta);
            double cosTheta = Math.cos(thetaRad);
            double sinTheta = Math.sin(thetaRad);
            double startX = x0;
            double startY = y0;
            double radiusX = rx;
            // Start and end points in the unrotated, unit-radius space of the ellipse
            double x0p = (startY * sinTheta + startX * cosTheta) / radiusX;
            double negX0 = -x0;
            double radiusY = ry;
            double endX = x1;
            double y0p = (startY * cosTheta + negX0 * sinTheta) / radiusY;
            double endY = y1;
            double x1p = (endY * sinTheta + endX * cosTheta) / radiusX;
            double negX1 = -x1;
            double y1p = (endY * cosTheta + negX1 * sinTheta) / radiusY;
            double dx = x0p - x1p;
            double dy = y0p - y1p;
            double midX = (x0p + x1p) / 2.0;
            double midY = (y0p + y1p) / 2.0;
            double distanceSquared = dy * dy + dx * dx;
            // Coincident points define no arc, so nothing is appended to the path.
            if (distanceSquared == 0.0) {
                Log.w("j", " Points are coincident");
            } else {
                // In unit space the center lies on the perpendicular bisector, sqrt(1/d² - 1/4)
                // from the midpoint; e.g. points (1,0) and (-1,0) give d²=4, discriminant 0 and
                // the center at (0,0).
                double discriminant = 1.0 / distanceSquared - 0.25;
                if (discriminant < 0.0) {
                    Log.w("j", "Points are too far apart " + distanceSquared);
                    // Radii are too small to reach both points: enlarge them and retry
                    float adjust = (float) (Math.sqrt(distanceSquared) / 1.99999);
                    addArc(p, x0, y0, x1, y1, rx * adjust, ry * adjust, theta, largeArc, sweepArc);
                } else {
                    double s = Math.sqrt(discriminant);
                    double sdx = dx * s;
                    double sdy = s * dy;
                    double cx;
                    double cy;
                    // The two candidate centers lie on opposite sides of the chord; equal flags
                    // pick one side and differing flags pick the other.
                    if (largeArc == sweepArc) {
                        cx = midX - sdy;
                        cy = midY + sdx;
                    } else {
                        cx = midX + sdy;
                        cy = midY - sdx;
                    }
                    double eta1 = Math.atan2(y0p - cy, x0p - cx);
                    double sweep = Math.atan2(y1p - cy, x1p - cx) - eta1;
                    // A sweep whose sign disagrees with sweepArc is wrapped by a full turn, e.g.
                    // -π/2 with sweepArc true becomes 3π/2.
                    if (sweepArc != sweep >= 0.0) {
                        if (sweep > 0.0) {
                            sweep -= Math.PI * 2.0;
                        } else {
                            sweep += Math.PI * 2.0;
                        }
                    }
                    // Center of the ellipse back in path coordinates
                    double scaledCx = cx * radiusX;
                    double scaledCy = cy * radiusY;
                    double centerX = scaledCx * cosTheta - scaledCy * sinTheta;
                    double centerY = scaledCy * cosTheta + scaledCx * sinTheta;
                    // Each segment spans at most π/4; e.g. a sweep of 3π/2 gives 6 segments. A
                    // zero sweep gives zero segments and appends nothing.
                    int segments = (int) Math.ceil(Math.abs(sweep * 4.0 / Math.PI));
                    double cosT = Math.cos(thetaRad);
                    double sinT = Math.sin(thetaRad);
                    double cosEta = Math.cos(eta1);
                    double sinEta = Math.sin(eta1);
                    double negRx = -radiusX;
                    double negRxCos = negRx * cosT;
                    double rySin = radiusY * sinT;
                    // ep1 is the ellipse's derivative with respect to the angle at the start
                    // angle, which sets the direction of the first control handle.
                    double ep1x = negRxCos * sinEta - rySin * cosEta;
                    double negRxSin = negRx * sinT;
                    double ryCos = radiusY * cosT;
                    double ep1y = cosEta * ryCos + sinEta * negRxSin;
                    double anglePerSegment = sweep / segments;
                    for (int i = 0; i < segments; i++) {
                        double eta2 = eta1 + anglePerSegment;
                        double sinEta2 = Math.sin(eta2);
                        double cosEta2 = Math.cos(eta2);
                        // e2 is the ellipse point at the segment's end angle, rotated by theta and
                        // moved to the center.
                        double e2x = radiusX * cosT * cosEta2 + centerX - rySin * sinEta2;
                        double e2y = ryCos * sinEta2 + (radiusX * sinT * cosEta2 + centerY);
                        double ep2x = negRxCos * sinEta2 - rySin * cosEta2;
                        double ep2y = cosEta2 * ryCos + sinEta2 * negRxSin;
                        double delta = eta2 - eta1;
                        double tanHalf = Math.tan(delta / 2.0);
                        double sinDelta = Math.sin(delta);
                        // Length of the control handles for this segment
                        double handleLength = (Math.sqrt(tanHalf * 3.0 * tanHalf + 4.0) - 1.0) * sinDelta / 3.0;
                        // Control points lie forward along the start tangent and backward along
                        // the end tangent, scaled by handleLength; e.g. delta=π/2 gives
                        // (√7-1)/3≈0.549.
                        p.cubicTo((float) (ep1x * handleLength + startX),
                                (float) (ep1y * handleLength + startY),
                                (float) (e2x - handleLength * ep2x),
                                (float) (e2y - handleLength * ep2y),
                                (float) e2x,
                                (float) e2y);
                        // The end point and tangent become the next segment's start, so
                        // consecutive curves join smoothly.
                        eta1 = eta2;
                        startX = e2x;
                        startY = e2y;
                        ep1y = ep2y;
                        ep1x = ep2x;
                    }
                }
            }
        }
    }
}
