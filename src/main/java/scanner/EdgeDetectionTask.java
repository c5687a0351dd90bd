/*
 * Finds a document outline in a bitmap and shows it as an editable polygon over the image. run
 * scales the bitmap to fit the activity's container and displays it, then works on a 600-pixel
 * copy: each of three colour channels goes through one Canny pass and four threshold passes, and
 * every contour that simplifies to a large, convex, near-right-angled quadrilateral is collected.
 * The first quadrilateral after sorting is scaled back to the displayed size and handed to
 * PolygonView; when no four ordered points result, the polygon falls back to the displayed
 * bitmap's corners. The activity's container, resultImage, scanner and polygonView must exist when
 * run is called.
 */
package scanner;

import org.opencv.core.CvType;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.MatOfInt;
import org.opencv.core.Size;


import helpers.GeometryUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import util2.ContourSorter;

import com.solmerel.signature.R;
import com.solmerel.signature.NewUI.PolygonView;
import com.solmerel.signature.queenscanner.activities.SimpleDocumentScannerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class EdgeDetectionTask implements Runnable {
   public final Bitmap bitmap;
   public final SimpleDocumentScannerActivity activity;

   public EdgeDetectionTask(SimpleDocumentScannerActivity activity, Bitmap bitmap) {
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      int width = activity.container.getWidth();
      int height = activity.container.getHeight();
      Log.v("valvono-tag", "scaledBitmap");
      Log.v("valvono-tag", width + " " + height);
      Matrix matrix = new Matrix();
      RectF sourceRect = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
      RectF targetRect = new RectF(0.0F, 0.0F, (float)width, (float)height);
      // CENTER keeps the aspect ratio and fits the whole bitmap in the container: a 2000 by 1000
      // bitmap in a 1000 by 1500 container scales by 0.5 to 1000 by 500.
      matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER);
      Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
      activity.resultImage.setImageBitmap(scaledBitmap);
      // The full-size bitmap goes to the scanner, while detection below uses only the scaled one.
      activity.scanner.originalBitmap = this.bitmap;
      // The bitmap is read back from the view; all later coordinates, the fallback corners and the
      // polygon layout use its size.
      Bitmap shownBitmap = ((BitmapDrawable)activity.resultImage.getDrawable()).getBitmap();
      Log.v("valvono-tag", "getContourEdgePoints");
      Mat source = new Mat(shownBitmap.getHeight(), shownBitmap.getWidth(), CvType.CV_8UC4);
      // An ARGB_8888 copy is converted, matching the four-channel 8-bit layout source was created
      // with; false skips unpremultiplying alpha.
      Utils.bitmapToMat(shownBitmap.copy(Bitmap.Config.ARGB_8888, true), source, false);
      // Work on a copy whose longer side is 600 pixels
      double scale = 600.0 / Math.max(source.width(), source.height());
      Size downscaledSize = new Size(source.width() * scale, source.height() * scale);
      Log.d("RectFinder", "Before downscaling: " + source.size());
      Mat downscaled = new Mat(downscaledSize, source.type());
      Log.d("RectFinder", "After downscaling: " + downscaled.size());
      Imgproc.resize(source, downscaled, downscaledSize);
      Mat blurred = new Mat();
      // A median blur with a 9-pixel aperture smooths texture and noise so fewer small contours
      // appear in the passes below.
      Imgproc.medianBlur(downscaled, blurred, 9);
      Mat channel = new Mat(blurred.size(), CvType.CV_8U);
      Mat edges = new Mat();
      ArrayList contours = new ArrayList<>();
      ArrayList rectangles = new ArrayList<>();
      ArrayList sources = new ArrayList<>();
      sources.add(blurred);
      ArrayList destinations = new ArrayList<>();
      destinations.add(channel);
      int rows = downscaled.rows();
      // Pixel count of the working copy, used for the area bounds: 600 by 300 gives 180000, so
      // quadrilaterals between 9000 and 171000 are kept.
      int area = downscaled.cols() * rows;
      Log.e("srcArea", area + "  ");
      // Only the first three channels are scanned; the fourth channel of the RGBA Mat is never
      // copied out.
      for (int channelIndex = 0; channelIndex < 3; channelIndex++) {
         int[] fromTo = {channelIndex, 0};
         MatOfInt channelPairs = new MatOfInt();
         // The pair {channelIndex, 0} tells mixChannels to copy that channel of blurred into the
         // single channel of channel.
         channelPairs.create(2, 1, CvType.makeType(CvType.CV_32S, 1));
         channelPairs.put(0, 0, fromTo);
         Core.mixChannels(sources, destinations, channelPairs);
         channelPairs.release();
         // Level 0 finds edges with Canny; levels 1 to 4 binarize instead, with thresholds (level
         // + 1) * 255 / 5 in integer math, that is 102, 153, 204 and 255.
         for (int level = 0; level < 5; level++) {
            if (level == 0) {
               Imgproc.Canny(channel, edges, 0.0, 50.0);
               Mat kernel = Mat.ones(new Size(3.0, 3.0), CvType.CV_8U);
               // Dilating with a 3 by 3 kernel thickens the edges and joins small breaks, so
               // outlines close into contours.
               Imgproc.dilate(edges, edges, kernel);
               kernel.release();
            } else {
               Imgproc.threshold(channel, edges, (level + 1) * 255 / 5, 255, Imgproc.THRESH_BINARY);
            }
            Mat hierarchy = new Mat();
            // RETR_LIST returns all contours without nesting, and CHAIN_APPROX_SIMPLE compresses
            // straight runs to their end points.
            Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
            hierarchy.release();
            Iterator iterator = contours.iterator();
            while (iterator.hasNext()) {
               Mat contour = (MatOfPoint) iterator.next();
               MatOfPoint2f curve = new MatOfPoint2f();
               contour.convertTo(curve, CvType.CV_32FC2);
               double perimeter = Imgproc.arcLength(curve, true);
               MatOfPoint2f approx = new MatOfPoint2f();
               // The tolerance is 2% of the closed perimeter; a rectangle outline reduces to its
               // four corners, so rows() is 4.
               Imgproc.approxPolyDP(curve, approx, perimeter * 0.02, true);
               MatOfPoint approxPoints = new MatOfPoint();
               // Integer copy of the corners, needed by isContourConvex below.
               approx.convertTo(approxPoints, CvType.CV_32S);
               if (approx.rows() == 4) {
                  // The absolute value makes the area independent of the corners' winding order.
                  double contourArea = Math.abs(Imgproc.contourArea(approx));
                  double totalArea = area;
                  // Skip shapes that are too small or nearly fill the whole image
                  if (!(contourArea < 0.05 * totalArea) && !(contourArea > totalArea * 0.95) && Imgproc.isContourConvex(approxPoints)) {
                     Point[] corners = approx.toArray();
                     double maxCosine = 0.0;
                     // The three steps take the angle at corners 1, 2 and 3, each between the
                     // edges to its two neighbours; for cornerIndex 4 the vertex is corners[3] and
                     // its neighbours are corners[0] and corners[2].
                     for (int cornerIndex = 2; cornerIndex < 5; cornerIndex++) {
                        Point first = corners[cornerIndex % 4];
                        Point second = corners[cornerIndex - 2];
                        Point vertex = corners[cornerIndex - 1];
                        double firstX = first.x;
                        double vertexX = vertex.x;
                        double dx1 = firstX - vertexX;
                        double firstY = first.y;
                        double vertexY = vertex.y;
                        double dy1 = firstY - vertexY;
                        double dx2 = second.x - vertexX;
                        double dy2 = second.y - vertexY;
                        // The cosine is the dot product over the product of edge lengths; the
                        // 1e-10 keeps the division finite when an edge has zero length, and a
                        // right angle gives 0.
                        maxCosine = Math.max(Math.abs((dy1 * dy2 + dx1 * dx2)
                                / Math.sqrt((dy2 * dy2 + dx2 * dx2) * (dy1 * dy1 + dx1 * dx1) + 1e-10)), maxCosine);
                     }
                     // Keep only quadrilaterals whose corners are close to right angles
                     if (!(maxCosine >= 0.3)) {
                        rectangles.add(approx);
                     }
                  }
               }
               curve.release();
               approxPoints.release();
               // approx is kept only when it was just added to rectangles, which makes it the last
               // element; otherwise it is released here.
               if (rectangles.isEmpty() || rectangles.get(rectangles.size() - 1) != approx) {
                  approx.release();
               }
            }
         }
      }
      // The passes share one contour list, which findContours only adds to, so its matrices are
      // released once all passes are done.
      for (Object contour : contours) {
         ((Mat) contour).release();
      }
      source.release();
      downscaled.release();
      blurred.release();
      channel.release();
      edges.release();
      Log.d("RectFinder", rectangles.size() + " rectangles found.");
      MatOfPoint2f bestRectangle;
      if (rectangles.size() == 0) {
         Log.d("RectFinder", "No rectangles found.");
         bestRectangle = null;
      } else {
         // The list is ordered by ContourSorter.INSTANCE, and only the first element after sorting
         // is used.
         Collections.sort(rectangles, ContourSorter.INSTANCE);
         Log.d("RectFinder", "Sorted rectangles.");
         MatOfPoint2f firstRectangle = (MatOfPoint2f) rectangles.get(0);
         Log.e("size", "" + rectangles.size());
         Log.d("RectFinder", "Before scaling up: " + GeometryUtils.toDebugString(firstRectangle));
         double inverseScale = 1.0 / scale;
         // The corners are copied into a Java list before every rectangle Mat, firstRectangle
         // included, is released below.
         List<Point> corners = firstRectangle.toList();
         for (Object rectangle : rectangles) {
            ((Mat) rectangle).release();
         }
         ArrayList scaledCorners = new ArrayList<>();
         for (Point corner : corners) {
            // Dividing by scale maps each corner to the displayed bitmap: with scale 0.6, a corner
            // at (300, 150) becomes (500, 250).
            scaledCorners.add(new Point(corner.x * inverseScale, corner.y * inverseScale));
         }
         bestRectangle = new MatOfPoint2f();
         bestRectangle.fromList(scaledCorners);
         Log.d("RectFinder", "After scaling up: " + GeometryUtils.toDebugString(bestRectangle));
      }
      ArrayList points = new ArrayList<>();
      if (bestRectangle != null) {
         // PolygonView takes Android PointF values, so the OpenCV points are converted; with no
         // rectangle the list stays empty.
         List cornerList = Arrays.asList(bestRectangle.toArray());
         for (int index = 0; index < cornerList.size(); index++) {
            points.add(new PointF((float) ((Point) cornerList.get(index)).x, (float) ((Point) cornerList.get(index)).y));
         }
         bestRectangle.release();
      }
      // Any result from getOrderedPoints without exactly four entries is replaced below.
      HashMap pointMap = PolygonView.getOrderedPoints(points);
      if (pointMap.size() != 4) {
         Log.v("valvono-tag", "getOutlinePoints");
         pointMap = new HashMap<>();
         // The fallback selects the whole displayed bitmap: keys 0 to 3 are top-left, top-right,
         // bottom-left and bottom-right.
         pointMap.put(0, new PointF(0.0F, 0.0F));
         pointMap.put(1, new PointF((float)shownBitmap.getWidth(), 0.0F));
         pointMap.put(2, new PointF(0.0F, (float)shownBitmap.getHeight()));
         pointMap.put(3, new PointF((float)shownBitmap.getWidth(), (float)shownBitmap.getHeight()));
         Log.e("valid", "no");
      }

      activity.polygonView.setPoints(pointMap);
      activity.polygonView.setVisibility(View.VISIBLE);
      int padding = (int)activity.getResources().getDimension(R.dimen._16sdp);
      int doublePadding = padding * 2;
      // The polygon view is sized to the bitmap plus padding on every side and centered in the
      // frame; with padding 40, a 1000 by 500 bitmap gives a 1080 by 580 view.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(shownBitmap.getWidth() + doublePadding,
              shownBitmap.getHeight() + doublePadding);
      params.gravity = Gravity.CENTER;
      activity.polygonView.setLayoutParams(params);
   }
}
