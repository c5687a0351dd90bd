// Stand-in for me.pqpo.smartcropperlib.SmartCropper (SmartCropper, whose edge detector is an
// Android-only native library): edge detection and the perspective crop are done with OpenCV
// (org.openpnp:opencv), whose natives buildImageDetector loads.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

public class SmartCropper {
    /** Longer side of the copy the edges are searched on. */
    private static final double DETECT_SIZE = 600.0;

    /** Loads the OpenCV natives the detector and the crop use. */
    public static void buildImageDetector(Context context) {
        // Loads OpenCV's natives, which scan and crop need before their first call; the library's
        // scan works without this call, since its own native code loads with the class.
        nu.pattern.OpenCV.loadLocally();
    }

    /**
     * The corners of the largest four-sided outline in the picture, in the order left-top,
     * right-top, right-bottom, left-bottom; the picture's own corners when none is found.
     */
    public static Point[] scan(Bitmap bitmap) {
        // No null check on the bitmap, unlike the library, which throws IllegalArgumentException
        // for a null bitmap.
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba, false);
        double scale = Math.min(1.0, DETECT_SIZE / Math.max(rgba.cols(), rgba.rows()));
        Mat small = new Mat();
        Imgproc.resize(rgba, small, new Size(rgba.cols() * scale, rgba.rows() * scale));
        Mat gray = new Mat();
        Imgproc.cvtColor(small, gray, Imgproc.COLOR_RGBA2GRAY);
        Imgproc.GaussianBlur(gray, gray, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(gray, edges, 50, 150);
        Imgproc.dilate(edges, edges, Mat.ones(new Size(3, 3), CvType.CV_8U));
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        double minArea = small.cols() * small.rows() * 0.1;
        double bestArea = 0;
        org.opencv.core.Point[] best = null;
        for (MatOfPoint contour : contours) {
            MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(curve, approx, Imgproc.arcLength(curve, true) * 0.02, true);
            if (approx.rows() != 4) {
                continue;
            }
            double area = Math.abs(Imgproc.contourArea(approx));
            if (area > minArea && area > bestArea && Imgproc.isContourConvex(new MatOfPoint(approx.toArray()))) {
                bestArea = area;
                best = approx.toArray();
            }
        }
        rgba.release();
        small.release();
        gray.release();
        edges.release();
        if (best == null) {
            return fullImagePoints(bitmap);
        }
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            points[i] = new Point((int) Math.round(best[i].x / scale), (int) Math.round(best[i].y / scale));
        }
        return order(points);
    }

    /** The part of the picture inside the four points, straightened to a rectangle. */
    public static Bitmap crop(Bitmap source, Point[] points) {
        // Takes the points as given: the library throws IllegalArgumentException for a null bitmap
        // or points or a length other than four, while here a short array fails on indexing.
        Point lt = points[0];
        Point rt = points[1];
        Point rb = points[2];
        Point lb = points[3];
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        Mat src = new Mat();
        Utils.bitmapToMat(source, src, false);
        MatOfPoint2f from = new MatOfPoint2f(
                new org.opencv.core.Point(lt.x, lt.y), new org.opencv.core.Point(rt.x, rt.y),
                new org.opencv.core.Point(rb.x, rb.y), new org.opencv.core.Point(lb.x, lb.y));
        MatOfPoint2f to = new MatOfPoint2f(
                new org.opencv.core.Point(0, 0), new org.opencv.core.Point(width - 1, 0),
                new org.opencv.core.Point(width - 1, height - 1), new org.opencv.core.Point(0, height - 1));
        Mat transform = Imgproc.getPerspectiveTransform(from, to);
        Mat out = new Mat();
        Imgproc.warpPerspective(src, out, transform, new Size(width, height));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(out, result, false);
        src.release();
        out.release();
        transform.release();
        return result;
    }

    static Point[] fullImagePoints(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Orders four corners: left-top, right-top, right-bottom, left-bottom. */
    private static Point[] order(Point[] p) {
        Point lt = p[0], rt = p[0], rb = p[0], lb = p[0];
        for (Point q : p) {
            if (q.x + q.y < lt.x + lt.y) lt = q;
            if (q.x + q.y > rb.x + rb.y) rb = q;
            if (q.x - q.y > rt.x - rt.y) rt = q;
            if (q.y - q.x > lb.y - lb.x) lb = q;
        }
        return new Point[]{lt, rt, rb, lb};
    }
}
