/*
 * Drives a pager of crop pages, one per CropData in items, each holding an image view, a
 * PolygonView corner editor with magnifier views, and a strip of filter buttons. instantiateItem
 * inflates a page, registers it in viewsByPath under its file path and starts LoadThumbnailTask,
 * which prepares the bitmaps off the UI thread and then shows the polygon. DetectCornersTask
 * either finds page corners with detectCorners (OpenCV edges and contours) or reuses stored ones,
 * and maps them into the image view's coordinates. Filter buttons and updateItem write a processed
 * bitmap into CropData.filtered with a matching filterKind, show it through Glide and recolour the
 * filter labels. The ready and pendingDestroy flags on each CropData let destroyItem hand cleanup
 * to whichever task is still running for that page, and the prefs key "filterType" carries the
 * last chosen filter between pages.
 */
package valvono.preview;

import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;

import graphics.MatrixUtils;

import filter.FilterUtil;

import app.pool.ReaderHelpers;

import app.common.PointXComparator;

import app.callbacks2.SortComparator;

import app.enhance.CropData;
import app.enhance.ImageFilters;


import app.pdf2.ImageUtils;



import view.pager.PagerAdapterBase;
import view.pager.ResultHelpers;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solmerel.signature.NewUI.PolygonView;
import com.solmerel.signature.NewUI.PolygonViewScreen;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * The adapter's only per-page state is viewsByPath; page status lives on each CropData (ready,
 * pendingDestroy, filterKind, corners, rotation), which the adapter and both task classes read and
 * write.
 */
public final class PolygonPagerAdapter extends PagerAdapterBase {
    /**
     * Host screen: supplies the display size, resources, the UI thread for runOnUiThread and the
     * context handed to Glide and the filters.
     */
    public PolygonViewScreen activity;
    /**
     * CropData entries indexed by pager position; getCount, instantiateItem and the
     * LoadThumbnailTask constructor all read it by position.
     */
    public ArrayList items;
    /**
     * Live page layouts keyed by CropData.file path. An entry is added in instantiateItem and
     * removed when a page is cleaned up; a null lookup is how updateItem and both tasks' callbacks
     * tell that a page is gone.
     */
    public HashMap viewsByPath;
    public LayoutInflater inflater;
    /**
     * Pager position of the page in front; LoadThumbnailTask scrolls the filter strip only when
     * its own position equals this.
     */
    public int currentPosition;
    /**
     * Holds the int "filterType" that filter buttons write and that updateItem and
     * LoadThumbnailTask read, with 2 as the default.
     */
    public SharedPreferences prefs;

    /**
     * Looks for the four page corners in the bitmap. Returns an empty map when no usable page outline is found.
     */
    public static HashMap detectCorners(Bitmap image) {
        // The holders track the curve and approximation of the latest contour that did not become
        // the best quad, so they can be released at the end of each accepted iteration.
        Mat approxCurveHolder = new MatOfPoint2f();
        Mat curveHolder = new MatOfPoint2f();
        // Result map: keys 0 to 3 with PointF corners in the bitmap's pixel space, or empty when
        // nothing passes the checks.
        HashMap points = new HashMap();
        Mat imagemat = new Mat();
        Utils.bitmapToMat(image, imagemat, false);
        Imgproc.cvtColor(imagemat, imagemat, Imgproc.COLOR_BGR2GRAY);
        int image_width = imagemat.width();
        int image_height = imagemat.height();
        Log.w("myApp", "mat image width, from makedefault() is " + image_width);
        Log.w("myApp", "mat image height from, makedefault() is " + image_height);
        // Otsu's method picks the threshold that best splits the grey histogram in two; only the
        // returned value is kept (the thresholded image goes to a throwaway Mat), and it sets the
        // Canny limits. For example, a value of 120 gives Canny thresholds 60 and 120.
        double otsu_thresh_val = Imgproc.threshold(imagemat, new Mat(), 0.0d, 255.0d, Imgproc.THRESH_OTSU);
        Log.w("myApp", "otsu threshold is " + otsu_thresh_val);
        // Canny reads a clone so that source and destination are different Mats while the edge map
        // overwrites imagemat.
        Imgproc.Canny(imagemat.clone(), imagemat, 0.5d * otsu_thresh_val, otsu_thresh_val);
        // Blurring the one-pixel edge map widens edges and bridges small gaps, so an outline
        // broken into pieces can come back as one contour.
        Imgproc.GaussianBlur(imagemat, imagemat, new Size(3.0d, 3.0d), 3.0d);
        ArrayList contourPoints = new ArrayList();
        Mat hierarchy = new Mat();
        // RETR_LIST returns every contour with no nesting and CHAIN_APPROX_SIMPLE keeps only
        // segment end points; the hierarchy goes to a throwaway Mat, so the hierarchy Mat above
        // stays empty.
        Imgproc.findContours(imagemat, contourPoints, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        hierarchy.release();
        if (contourPoints.size() == 0) {
            return points;
        }
        MatOfPoint book_contour = (MatOfPoint) contourPoints.get(0);
        // quadContour holds the largest exact four-vertex outline found so far.
        Mat quadContour = new MatOfPoint2f();
        // Corners of the most recent extraction; they stay at (0, 0) when no contour reaches
        // extraction.
        Point topLeft = new Point();
        Point topRight = new Point();
        Point bottomRight = new Point();
        Point bottomLeft = new Point();
        // corners merged over all accepted contours
        Point mergedTopLeft = new Point();
        Point mergedTopRight = new Point();
        Point mergedBottomRight = new Point();
        Point mergedBottomLeft = new Point();
        // book_areaScore is the area of the latest contour that went through corner extraction and
        // is the bar every later contour must exceed; book_areaScore_2 is the largest area among
        // exact four-vertex outlines. Both start at -1, so the first contour over 50 qualifies.
        double book_areaScore = -1.0d;
        double book_areaScore_2 = -1.0d;
        for (int i = 0; i < contourPoints.size(); i++) {
            MatOfPoint contour = (MatOfPoint) contourPoints.get(i);
            double contour_area = Imgproc.contourArea(contour);
            // Specks of 50 square pixels or less are ignored, and once a contour has gone through
            // extraction only larger contours are looked at in any branch.
            if (!(contour_area <= book_areaScore) && !(contour_area <= 50.0d)) {
                MatOfPoint2f curve = new MatOfPoint2f(contour.toArray());
                int contourSize = (int) contour.total();
                MatOfPoint2f approxCurve = new MatOfPoint2f();
                // The tolerance is 5% of contour.total(). For example, a value of 400 gives 20.
                Imgproc.approxPolyDP(curve, approxCurve, contourSize * 0.05d, true);
                // Fewer than four vertices contributes nothing. Exactly four with a new largest
                // area records that area and outline. Every other case goes through corner
                // extraction below.
                if (approxCurve.total() < 4) {
                    // Fewer than four vertices: only the holders move, so this curve is released
                    // at the end of the iteration.
                    approxCurveHolder = approxCurve;
                    curveHolder = curve;
                } else if (approxCurve.total() == 4 && !(contour_area <= book_areaScore_2)) {
                    book_areaScore_2 = contour_area;
                    quadContour = approxCurve;
                } else {
                    // 0 doubles as the unset marker for min_y and max_y, so a vertex lying exactly
                    // on y 0 can be replaced by a later one lower down.
                    double min_y = 0.0d;
                    double max_y = 0.0d;
                    for (int c = 0; c < approxCurve.total(); c++) {
                        double[] point = approxCurve.get(c, 0);
                        double y = point[1];
                        if (min_y == 0.0d || y < min_y) {
                            min_y = y;
                        }
                        if (max_y == 0.0d || y > max_y) {
                            max_y = y;
                        }
                    }
                    topLeft = new Point();
                    topRight = new Point();
                    bottomLeft = new Point();
                    curveHolder = curve;
                    bottomRight = new Point();
                    // outermost points within 200px of the top and bottom edges
                    for (int c2 = 0; c2 < approxCurve.total(); c2++) {
                        double[] point2 = approxCurve.get(c2, 0);
                        double x2 = point2[0];
                        double y2 = point2[1];
                        // A vertex is in the top band when its y is below min_y + 200 and in the
                        // bottom band when it is above max_y - 200. With vertices spanning y 50 to
                        // 900, top corners come from y under 250 and bottom corners from y over
                        // 700; within a band the smallest x gives the left corner and the largest
                        // the right, with x 0 again meaning unset.
                        if ((topLeft.x == 0.0d || x2 < topLeft.x) && y2 - 200.0d < min_y) {
                            topLeft.x = x2;
                            topLeft.y = y2;
                        }
                        if ((topRight.x == 0.0d || x2 > topRight.x) && y2 - 200.0d < min_y) {
                            topRight.x = x2;
                            topRight.y = y2;
                        }
                        if ((bottomLeft.x == 0.0d || x2 < bottomLeft.x) && y2 + 200.0d > max_y) {
                            bottomLeft.x = x2;
                            bottomLeft.y = y2;
                        }
                        if ((bottomRight.x == 0.0d || x2 > bottomRight.x) && y2 + 200.0d > max_y) {
                            bottomRight.x = x2;
                            bottomRight.y = y2;
                        }
                    }
                    approxCurveHolder = approxCurve;
                    // The first extraction adopts these Point objects by reference. The next
                    // extraction allocates fresh ones on line 142, so the merged corners are not
                    // overwritten by it.
                    if (mergedTopLeft.x == 0.0d && mergedTopLeft.y == 0.0d) {
                        mergedTopLeft = topLeft;
                        mergedTopRight = topRight;
                        mergedBottomLeft = bottomLeft;
                        mergedBottomRight = bottomRight;
                    } else {
                        // Later extractions only push the merged corners outward: the merged
                        // top-left is replaced when the new one is no further right and no lower,
                        // top-right when no further left and no lower, and the bottom pair
                        // likewise toward the bottom. A candidate better on one axis and worse on
                        // the other is ignored.
                        if (mergedTopLeft.x >= topLeft.x && mergedTopLeft.y >= topLeft.y) {
                            mergedTopLeft.x = topLeft.x;
                            mergedTopLeft.y = topLeft.y;
                        }
                        if (mergedTopRight.x <= topRight.x && mergedTopRight.y >= topRight.y) {
                            mergedTopRight.x = topRight.x;
                            mergedTopRight.y = topRight.y;
                        }
                        if (mergedBottomLeft.x >= bottomLeft.x && mergedBottomLeft.y <= bottomLeft.y) {
                            mergedBottomLeft.x = bottomLeft.x;
                            mergedBottomLeft.y = bottomLeft.y;
                        }
                        if (mergedBottomRight.x <= bottomRight.x && mergedBottomRight.y <= bottomRight.y) {
                            mergedBottomRight.x = bottomRight.x;
                            mergedBottomRight.y = bottomRight.y;
                        }
                    }
                    // Raises the bar for every later contour to this outline's area.
                    book_areaScore = contour_area;
                }
                // The four-vertex branch leaves the holders pointing at earlier Mats, so the
                // outline just saved in quadContour is not released here.
                curveHolder.release();
                approxCurveHolder.release();
            }
        }
        ArrayList mCorners = new ArrayList();
        ArrayList sortedCornersX = new ArrayList();
        ArrayList sortedCornersY = new ArrayList();
        ArrayList leftmost_5 = new ArrayList();
        // When the last extracted outline is under 100000 square pixels, or no extraction happened
        // and the score is still -1, the corners widen to the union of the merged and last
        // extracted corners and their extent is checked instead.
        if (book_areaScore < 100000.0d) {
            topLeft.x = Math.min(mergedTopLeft.x, topLeft.x);
            topLeft.y = Math.min(mergedTopLeft.y, topLeft.y);
            topRight.x = Math.max(mergedTopRight.x, topRight.x);
            topRight.y = Math.min(mergedTopRight.y, topRight.y);
            bottomLeft.x = Math.min(mergedBottomLeft.x, bottomLeft.x);
            bottomLeft.y = Math.max(mergedBottomLeft.y, bottomLeft.y);
            bottomRight.x = Math.max(mergedBottomRight.x, bottomRight.x);
            bottomRight.y = Math.max(mergedBottomRight.y, bottomRight.y);
            // The check multiplies the left edge height by the top edge width; below 100000 the
            // page counts as not found. For example, 300 by 300 gives 90000 and returns the empty
            // map, while 400 by 400 gives 160000 and continues. With no extraction every corner is
            // still at 0, so the product is 0.
            double contourWidth = topRight.x - topLeft.x;
            if (Math.abs((topLeft.y - bottomLeft.y) * contourWidth) < 100000.0d) {
                return points;
            }
            // Passing the extent check sets the score to 500000, so below a four-vertex outline
            // wins only with an area over about 333333.
            book_areaScore = 500000.0d;
        }
        // The best exact quad wins when its area times 1.5 exceeds the extraction score. A quad of
        // 400000 against an outline of 500000 gives 600000 and the quad is used; with no quad the
        // score is -1 and the extracted corners are used.
        if (book_areaScore_2 * 1.5d > book_areaScore) {
            // Vertices are taken in the order approxPolyDP produced them; the sorting below puts
            // them in key order.
            double[] p0 = quadContour.get(0, 0);
            Point c0 = new Point(p0[0], p0[1]);
            double[] p1 = quadContour.get(1, 0);
            Point c1 = new Point(p1[0], p1[1]);
            double[] p2 = quadContour.get(2, 0);
            Point c2 = new Point(p2[0], p2[1]);
            double[] p3 = quadContour.get(3, 0);
            Point c3 = new Point(p3[0], p3[1]);
            mCorners.add(c0);
            mCorners.add(c1);
            mCorners.add(c2);
            mCorners.add(c3);
        } else {
            // Equal x on the two top corners means the top band held a single vertex. If it sits
            // more than 100 pixels from the bottom-left x, top-left takes the bottom-left x;
            // otherwise top-right takes the bottom-right x. The bottom pair is repaired the same
            // way, judged by the same top-left to bottom-left distance.
            if (topLeft.x == topRight.x) {
                if (Math.abs(topLeft.x - bottomLeft.x) > 100.0d) {
                    topLeft.x = bottomLeft.x;
                } else {
                    topRight.x = bottomRight.x;
                }
            }
            if (bottomLeft.x == bottomRight.x) {
                if (Math.abs(topLeft.x - bottomLeft.x) > 100.0d) {
                    bottomLeft.x = topLeft.x;
                } else {
                    bottomRight.x = topRight.x;
                }
            }
            // Top y values are set one after the other, so topRight sees the already changed
            // topLeft: top-left 100 and top-right 120 become 120 and 140, while 120 and 100 become
            // 120 and 120. Both bottom corners end on the larger y of the two, and the left
            // corners move 20 pixels right.
            topLeft.y = Math.min(topLeft.y, topRight.y) + 20.0d;
            topRight.y = Math.min(topLeft.y, topRight.y) + 20.0d;
            bottomLeft.y = Math.max(bottomLeft.y, bottomRight.y);
            bottomRight.y = Math.max(bottomLeft.y, bottomRight.y);
            topLeft.x += 20.0d;
            bottomLeft.x += 20.0d;
            mCorners.add(topLeft);
            mCorners.add(topRight);
            mCorners.add(bottomLeft);
            mCorners.add(bottomRight);
        }
        // The four corners are ordered by SortComparator(3); the first two then form a pair
        // ordered by PointXComparator and become keys 0 and 1, the last two a pair ordered by
        // SortComparator(4) and become keys 2 and 3. The fallback rectangle in
        // DetectCornersTask.onPostExecute lays keys out as top-left, top-right, bottom-left,
        // bottom-right.
        Collections.sort(mCorners, new SortComparator(3));
        sortedCornersX.add(mCorners.get(0));
        sortedCornersX.add(mCorners.get(1));
        Collections.sort(sortedCornersX, new PointXComparator(6));
        sortedCornersY.add(mCorners.get(2));
        sortedCornersY.add(mCorners.get(3));
        Collections.sort(sortedCornersY, new SortComparator(4));
        leftmost_5.add(sortedCornersX.get(0));
        leftmost_5.add(sortedCornersY.get(0));
        leftmost_5.add(sortedCornersY.get(1));
        leftmost_5.add(sortedCornersX.get(1));
        Point corner0 = (Point) sortedCornersX.get(0);
        // Corners leave as float PointF in bitmap pixels; DetectCornersTask scales them into view
        // coordinates.
        points.put(0, new PointF((float) corner0.x, (float) corner0.y));
        Point corner1 = (Point) sortedCornersX.get(1);
        points.put(1, new PointF((float) corner1.x, (float) corner1.y));
        Point corner2 = (Point) sortedCornersY.get(0);
        points.put(2, new PointF((float) corner2.x, (float) corner2.y));
        Point corner3 = (Point) sortedCornersY.get(1);
        points.put(3, new PointF((float) corner3.x, (float) corner3.y));
        imagemat.release();
        quadContour.release();
        return points;
    }

    /**
     * Treats a recycled bitmap as absent. Each filter path in this class uses it to take the
     * fitted (rotated and scaled) bitmap when present and the original otherwise.
     */
    public static boolean isBitmapEmpty(Bitmap original) {
        return original == null || original.isRecycled();
    }
    /**
     * Scrolls the filter strip so thumbnail thumbPos sits near the middle: the count of whole
     * thumbnails that fit, halved, plus one, is subtracted before multiplying by the thumbnail
     * width. A 1080-pixel strip with 120-pixel thumbnails fits 9, giving 5, so position 7 scrolls
     * to (7 - 5) * 120 = 240. A null view does nothing.
     */
    public static void scrollThumbnailTo(View layoutView2, int thumbPos) {
        if (layoutView2 == null) {
            return;
        }
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) layoutView2.findViewById(2131362744);
        View thumbnailLayout = layoutView2.findViewById(2131363297);
        int thumbWidth = thumbnailLayout.getWidth();
        // A width of 0 means the thumbnail has not been laid out yet; skipping avoids dividing by
        // zero.
        if (thumbWidth != 0) {
            horizontalScrollView.scrollTo((thumbPos - (horizontalScrollView.getWidth() / thumbWidth / 2 + 1)) * thumbWidth, 0);
        }
    }
    /**
     * Writes the black-and-white result into filtered and records filterKind 5, the same kind
     * updateItem's case 4 produces.
     */
    public static void applyAutoFilter(CropData cropData) {
        Bitmap originalBitmap = isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted();
        cropData.filtered = ImageFilters.blackAndWhite(isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted());
        cropData.filterKind = 5;
    }
    /**
     * A page whose load has finished (ready) is torn down here: its CropData is cleared, the
     * PolygonView's mask and magnifier bitmaps are recycled and the path leaves viewsByPath. A
     * page still loading only gets pendingDestroy, and the running task's onPostExecute does the
     * cleanup when it ends, after the background work. Positions past the end of items only have
     * their view removed.
     */
    @Override
    public final void destroyItem(ViewPager pager, int pagerPosition, Object objectToDestroy) {
        if (pagerPosition >= this.items.size()) {
            pager.removeView((View) objectToDestroy);
            return;
        }
        CropData holder = (CropData) this.items.get(pagerPosition);
        if (holder.ready) {
            holder.clear();
            View positionalView = (View) objectToDestroy;
            PolygonView polygonView = (PolygonView) positionalView.findViewById(2131363730);
            ImageUtils.recycleBitmap(polygonView.maskBitmap, true);
            ImageUtils.recycleBitmap(polygonView.magnifierBitmap, true);
            this.viewsByPath.remove(holder.file.getPath());
            holder.ready = false;
            pager.removeView(positionalView);
            return;
        }
        holder.pendingDestroy = true;
        pager.removeView((View) objectToDestroy);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    /**
     * -2 equals androidx PagerAdapter's POSITION_NONE value and is returned for every page.
     */
    @Override
    public final int getItemPosition() {
        return -2;
    }

    /**
     * Pages carry no titles.
     */
    @Override
    public final CharSequence getPageTitle(int pos) {
        return "";
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        CropData holder = (CropData) this.items.get(position);
        // destroyItem can leave pendingDestroy true on a page that was still loading; clearing it
        // here keeps the new page from being cleaned up when that older task ends.
        holder.position = position;
        holder.ready = false;
        holder.pendingDestroy = false;
        View layout = this.inflater.inflate(2131558723, container, false);
        // Registering the layout must come before LoadThumbnailTask is built below, because its
        // constructor finds the page's views through viewsByPath.
        this.viewsByPath.put(holder.file.getPath(), layout);
        PolygonView polygonView = (PolygonView) layout.findViewById(2131363730);
        ImageView imageView = (ImageView) layout.findViewById(2131362920);
        // The PolygonView gets the page's data and the image view it draws over, and below, the
        // magnifier containers and round preview images for each side.
        polygonView.cropData = holder;
        polygonView.sourceImage = imageView;
        PolygonView polygonView2 = (PolygonView) layout.findViewById(2131363730);
        RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(2131364194);
        RelativeLayout relativeLayout2 = (RelativeLayout) layout.findViewById(2131362669);
        CircleImageView circleImageView = (CircleImageView) layout.findViewById(2131364193);
        CircleImageView circleImageView2 = (CircleImageView) layout.findViewById(2131362668);
        polygonView2.rightMagnifier = relativeLayout;
        polygonView2.leftMagnifier = relativeLayout2;
        polygonView2.rightPreview = circleImageView;
        polygonView2.leftPreview = circleImageView2;
        container.getChildAt(0);
        container.addView(layout);
        // Loading runs in the background; the layout itself is returned at once as the page key,
        // which isViewFromObject compares by identity.
        new LoadThumbnailTask(position).execute(new Void[0]);
        return layout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** A thumbnail already in memory (CropData keeps them as bitmaps) is shown as it is. */
    public final void loadThumbnail(Bitmap thumbnail, ImageView imageView) {
        // A null or recycled thumbnail leaves the ImageView showing whatever it had.
        if (thumbnail != null && !thumbnail.isRecycled()) {
            imageView.setImageBitmap(thumbnail);
        }
    }

    /** value scaled from a source extent to a destination extent, then offset: value * dest / source + offset. */
    static float scaleCoordinate(int value, int destExtent, int sourceExtent, int offset) {
        // A zero source extent returns just the offset instead of dividing by zero. The cast makes
        // the product float, so large values do not overflow int: 300 scaled from 1200 to 600 with
        // offset 40 gives 300 * 600 / 1200 + 40 = 190.
        return sourceExtent == 0 ? offset : (float) value * destExtent / sourceExtent + offset;
    }

    /** The "magic colour" look: stronger contrast and saturation. */
    static Bitmap colorMagic(Bitmap source) {
        // Null in, null out.
        if (source == null) {
            return null;
        }
        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        // Saturation 1.3 is applied first and contrast second, since postConcat makes
        // contrastMatrix act on the already saturated colour.
        matrix.setSaturation(1.3f);
        float contrast = 1.15f;
        // The offset keeps mid-grey fixed: 128 * (1 - 1.15) = -19.2, so each channel c becomes
        // 1.15c - 19.2; 128 stays 128, 200 becomes 210.8 and 40 becomes 26.8. Alpha passes through
        // unchanged.
        float translate = 128f * (1f - contrast);
        android.graphics.ColorMatrix contrastMatrix = new android.graphics.ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0});
        matrix.postConcat(contrastMatrix);
        // Draws source once through the colour filter into a new ARGB_8888 bitmap of the same
        // size; source itself is not modified.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(matrix));
        new android.graphics.Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * Decodes the file through Glide into the view with both disk and memory caches off, so the
     * current file contents are read each time. The application context ties the request to the
     * application rather than the activity. Errors such as running out of memory are caught and
     * only logged.
     */
    public final void loadThumbnail(File file, ImageView imageView) {
        try {
            if (file != null && file.exists()) {
                com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).asBitmap().load(file).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imageView);
            }
        } catch (Error _ex) {
            Log.d("FFFFFFFFFFFFFFFFFFFFFF", "FFFFFFFFFFFFFFFFFFFFFF error has occourd");
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Wires nine filter buttons on a page. For each, a preview thumbnail is created once and
     * cached on the CropData, then shown. Each click saves a "filterType" number, writes filtered
     * and filterKind, shows the result, and calls updateItem, which runs the filter for that
     * filterKind again, shows it and recolours the labels.
     */
    public final void bindFilterButtons(final View layoutView, final CropData cropData) {
        ImageView filterButton_2View = (ImageView) layoutView.findViewById(2131363522);
        if (cropData.thumb4 == null) {
            cropData.thumb4 = cropData.createThumbnail(4);
        }
        loadThumbnail(cropData.thumb4, filterButton_2View);
        filterButton_2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterType 7 pairs with grayscale and filterKind 4. The saved number is what
                // LoadThumbnailTask later scrolls the strip to, and what updateItem turns into a
                // filter through ResultHelpers.reverseFlashMode while filterKind is still 0.
                ReaderHelpers.saveInt(prefs, "filterType", 7);
                CropData cropData2 = cropData;
                cropData2.filtered = ImageFilters.grayscale(isBitmapEmpty(cropData2.getFitted()) ? cropData2.getOriginal() : cropData2.getFitted());
                cropData2.filterKind = 4;
                Bitmap bitmap = cropData2.getFiltered();
                ImageView filterButtonView = layoutView.findViewById(2131363522);
                showPreview(cropData2, bitmap);
                updateItem(cropData2, false, true, true);
            }});
        ImageView filterButton_1View = (ImageView) layoutView.findViewById(2131363525);
        if (cropData.thumb1 == null) {
            cropData.thumb1 = cropData.createThumbnail(1);
        }
        loadThumbnail(cropData.thumb1, filterButton_1View);
        filterButton_1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 1 and restores the unfiltered image as filterKind 1. Clearing showOriginal
                // afterwards lets later updateItem calls apply the stored filterKind instead of
                // forcing the original.
                ReaderHelpers.saveInt(prefs, "filterType", 1);
                applyOriginal(cropData);
                Bitmap bitmap = cropData.getFiltered();
                ImageView filterButton_1View = layoutView.findViewById(2131363525);
                showPreview(cropData, bitmap);
                updateItem(cropData, false, true, true);
                cropData.showOriginal = false;
            }});
        ImageView filterButton_3View = (ImageView) layoutView.findViewById(2131363518);
        if (cropData.thumb3 == null) {
            cropData.thumb3 = cropData.createThumbnail(3);
        }
        loadThumbnail(cropData.thumb3, filterButton_3View);
        filterButton_3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 2; sharpen stores filterKind 6.
                ReaderHelpers.saveInt(prefs, "filterType", 2);
                applySharpen(cropData);
                Bitmap bitmap = cropData.getFiltered();
                ImageView filterButton_3View = layoutView.findViewById(2131363518);
                showPreview(cropData, bitmap);
                updateItem(cropData, false, true, true);
                cropData.showOriginal = false;
            }});
        ImageView filterButton_6View = (ImageView) layoutView.findViewById(2131363524);
        if (cropData.thumb8 == null) {
            cropData.thumb8 = cropData.createThumbnail(8);
        }
        loadThumbnail(cropData.thumb8, filterButton_6View);
        filterButton_6View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 3; edge enhance runs colorMagic twice and stores filterKind 9.
                ReaderHelpers.saveInt(prefs, "filterType", 3);
                applyEdgeEnhance(cropData);
                Bitmap bitmap = cropData.getFiltered();
                ImageView filterButton_6View = layoutView.findViewById(2131363524);
                showPreview(cropData, bitmap);
                updateItem(cropData, false, true, true);
                cropData.showOriginal = false;
            }});
        ImageView filterButton_4View = (ImageView) layoutView.findViewById(2131363526);
        // Shares thumb8 with the button above, so the thumbnail is created at most once.
        if (cropData.thumb8 == null) {
            cropData.thumb8 = cropData.createThumbnail(8);
        }
        loadThumbnail(cropData.thumb8, filterButton_4View);
        filterButton_4View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 4; scanEnhance takes the activity as well and stores filterKind 8.
                ReaderHelpers.saveInt(prefs, "filterType", 4);
                CropData cropData2 = cropData;
                Bitmap bitmap = isBitmapEmpty(cropData2.getFitted()) ? cropData2.getOriginal() : cropData2.getFitted();
                cropData2.filtered = ImageFilters.scanEnhance(activity, bitmap);
                cropData2.filterKind = 8;
                Bitmap bitmap1 = cropData2.getFiltered();
                ImageView filterButton_4View = layoutView.findViewById(2131363526);
                showPreview(cropData2, bitmap1);
                updateItem(cropData2, false, true, true);
                cropData2.showOriginal = false;
            }});
        if (cropData.thumb5 == null) {
            cropData.thumb5 = cropData.createThumbnail(5);
        }
        loadThumbnail(cropData.thumb5, (ImageView) layoutView.findViewById(2131363519));
        layoutView.findViewById(2131363519).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 9; automatic black-and-white stores filterKind 5.
                ReaderHelpers.saveInt(prefs, "filterType", 9);
                applyAutoFilter(cropData);
                Bitmap bitmap = cropData.getFiltered();
                ImageView button5View = layoutView.findViewById(2131363519);
                showPreview(cropData, bitmap);
                updateItem(cropData, false, true, true);
                cropData.showOriginal = false;
            }});
        ImageView filterButton_8View = (ImageView) layoutView.findViewById(2131363520);
        if (cropData.thumb7 == null) {
            cropData.thumb7 = cropData.createThumbnail(7);
        }
        loadThumbnail(cropData.thumb7, filterButton_8View);
        filterButton_8View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 8; sharp black-and-white stores filterKind 7.
                ReaderHelpers.saveInt(prefs, "filterType", 8);
                CropData cropData2 = cropData;
                cropData2.filtered = ImageFilters.sharpBlackAndWhite(isBitmapEmpty(cropData2.getFitted()) ? cropData2.getOriginal() : cropData2.getFitted());
                cropData2.filterKind = 7;
                Bitmap bitmap = cropData2.getFiltered();
                ImageView filterButton_8View = layoutView.findViewById(2131363520);
                showPreview(cropData2, bitmap);
                updateItem(cropData2, false, true, true);
                cropData2.showOriginal = false;
            }});
        ImageView filterButton_2View_2 = (ImageView) layoutView.findViewById(2131363521);
        if (cropData.thumb2 == null) {
            cropData.thumb2 = cropData.createThumbnail(2);
        }
        loadThumbnail(cropData.thumb2, filterButton_2View_2);
        filterButton_2View_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 5; auto levels stores filterKind 2.
                ReaderHelpers.saveInt(prefs, "filterType", 5);
                CropData cropData2 = cropData;
                cropData2.filtered = ImageFilters.autoLevels(isBitmapEmpty(cropData2.getFitted()) ? cropData2.getOriginal() : cropData2.getFitted());
                cropData2.filterKind = 2;
                Bitmap bitmap = cropData2.getFiltered();
                ImageView filterButton_2View_2 = layoutView.findViewById(2131363521);
                showPreview(cropData2, bitmap);
                updateItem(cropData2, false, true, true);
                cropData2.showOriginal = false;
            }});
        ImageView filterButton_3View_2 = (ImageView) layoutView.findViewById(2131363523);
        // Shares thumb3 with the sharpen button.
        if (cropData.thumb3 == null) {
            cropData.thumb3 = cropData.createThumbnail(3);
        }
        loadThumbnail(cropData.thumb3, filterButton_3View_2);
        filterButton_3View_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves 6; lighten stores filterKind 3.
                ReaderHelpers.saveInt(prefs, "filterType", 6);
                CropData cropData2 = cropData;
                cropData2.filtered = ImageFilters.lighten(isBitmapEmpty(cropData2.getFitted()) ? cropData2.getOriginal() : cropData2.getFitted());
                cropData2.filterKind = 3;
                Bitmap bitmap = cropData2.getFiltered();
                ImageView filterButton_3View_2 = layoutView.findViewById(2131363523);
                showPreview(cropData2, bitmap);
                updateItem(cropData2, false, true, true);
                cropData2.showOriginal = false;
            }});
        // Initial pass when the page is bound: labels, current filter and preview in one call.
        updateItem(cropData, true, true, true);
    }
    /**
     * Builds cropData.fitted from the original: rotate by the cumulative rotation, then scale with
     * aspect kept to fit a box of targetWidth by targetHeight, which DetectCornersTask records
     * from the image view. The box's sides are swapped when lastRotation % 180 is 90, as for 90
     * and 270.
     */
    public final void rescaleBitmap(CropData cropData) {
        boolean switchAxis = false;
        Bitmap originalBitmap = cropData.getOriginal();
        Matrix rotationMatrix = MatrixUtils.rotationMatrix(cropData.rotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), rotationMatrix, true);
        if (cropData.lastRotation % 180 == 90) {
            switchAxis = true;
        }
        int fittedWidth = (int) (switchAxis ? (float) cropData.targetHeight : (float) cropData.targetWidth);
        int fittedHeight = (int) (switchAxis ? (float) cropData.targetWidth : (float) cropData.targetHeight);
        Matrix scaleMatrix = new Matrix();
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        android.graphics.Point size = new android.graphics.Point();
        display.getSize(size);
        // deviceHeight is the x value of the display size. Bitmaps shorter than it are fitted to
        // the target box, or copied mutable when no target size is known yet.
        int deviceHeight = size.x;
        if (rotatedBitmap.getHeight() < deviceHeight) {
            if (fittedHeight > 0 && fittedWidth > 0) {
                scaleMatrix.setRectToRect(new RectF(0.0f, 0.0f, (float) rotatedBitmap.getWidth(), (float) rotatedBitmap.getHeight()), new RectF(0.0f, 0.0f, (float) fittedWidth, (float) fittedHeight), Matrix.ScaleToFit.CENTER);
                rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), scaleMatrix, true);
            } else {
                rotatedBitmap = rotatedBitmap.copy(rotatedBitmap.getConfig(), true);
            }
        } else {
            // reducedHeight works out to deviceHeight itself, h - (h - deviceHeight). A
            // 3000-pixel-tall bitmap on a display whose x size is 1080 gets a box 1080 high, with
            // the target width kept.
            int reducedHeight = rotatedBitmap.getHeight() - (rotatedBitmap.getHeight() - deviceHeight);
            Log.i("TEMP", String.valueOf(reducedHeight));
            if (reducedHeight > 0) {
                fittedHeight = reducedHeight;
            }
            // No usable target size: the box becomes the bitmap's own size, a scale of 1.
            if (fittedHeight <= 0 || fittedWidth <= 0) {
                fittedHeight = rotatedBitmap.getHeight();
                fittedWidth = rotatedBitmap.getWidth();
            }
            // CENTER scales both axes by the smaller ratio so the result fits inside the box: 2000
            // by 3000 into 1000 by 1080 uses min(0.5, 0.36) = 0.36 and gives 720 by 1080.
            scaleMatrix.setRectToRect(new RectF(0.0f, 0.0f, (float) rotatedBitmap.getWidth(), (float) rotatedBitmap.getHeight()), new RectF(0.0f, 0.0f, (float) fittedWidth, (float) fittedHeight), Matrix.ScaleToFit.CENTER);
            try {
                rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), scaleMatrix, true);
            } catch (Error e) {
                e.printStackTrace();
                // retry at half size
                scaleMatrix.setRectToRect(new RectF(0.0f, 0.0f, (float) rotatedBitmap.getWidth(), (float) rotatedBitmap.getHeight()), new RectF(0.0f, 0.0f, (float) ((int) (fittedWidth * 0.5d)), (float) ((int) (fittedHeight * 0.5d))), Matrix.ScaleToFit.CENTER);
                try {
                    rotatedBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), scaleMatrix, true);
                } catch (Error e2) {
                    // keep the unscaled bitmap
                }
            }
        }
        // fitted replaces any earlier bitmap; rotateImage recycles the old one before calling
        // here.
        cropData.fitted = rotatedBitmap;
    }
    /**
     * Runs on LoadThumbnailTask's background thread. A missing or recycled original is reloaded
     * through ImageUtils; fitted is rebuilt only for pages with a nonzero lastRotation, and
     * otherwise the filters fall back to the original while fitted is empty.
     */
    public final void prepareImage(CropData cropData) {
        if (cropData.getOriginal() == null || cropData.getOriginal().isRecycled()) {
            ImageUtils.reloadBitmapIntoHolder(cropData);
        }
        if (cropData.lastRotation != 0 && (cropData.getFitted() == null || cropData.getFitted().isRecycled())) {
            rescaleBitmap(cropData);
        }
        // Labels only; no filter is applied here. Views are changed on the UI thread.
        this.activity.runOnUiThread(() -> updateItem(cropData, true, false, false));
    }

    /**
     * Three independent steps: refreshLabels recolours the nine filter labels for
     * cropData.filterKind, applyFilter recomputes filtered for that kind, and refreshPreview shows
     * the result. With refreshPreview set, each filter case ends with a labels-only call, which
     * goes no deeper because applyFilter is false there. The filter step reads the page's layout
     * from viewsByPath, so it needs the page to be live.
     */
    public final void updateItem(CropData cropData, boolean refreshLabels, boolean applyFilter, boolean refreshPreview) {
        int filter = cropData.filterKind;
        if (refreshLabels) {
            View layout = (View) this.viewsByPath.get(cropData.file.getPath());
            if (layout == null) {
                Log.d("FFFFFFFFFFFFF", "FFFFFFFFFFFFFFFFF 157565");
                return;
            } else {
                // filterKind 0 means no filter has been chosen yet: one is derived from the saved
                // "filterType" (default 2) and stored, so later calls skip this.
                if (filter == 0) {
                    filter = ResultHelpers.reverseFlashMode(this.prefs.getInt("filterType", 2));
                    cropData.filterKind = filter;
                }
                TextView filterAutoTextView = (TextView) layout.findViewById(2131364370);
                Resources theRes = this.activity.getResources();
                // Each label gets one of two colours, depending on whether FilterUtil.matches
                // pairs that label's number with the current filter.
                boolean autoFilterMode = FilterUtil.matches(1, filter);
                int color1 = theRes.getColor(autoFilterMode ? 2131099697 : 2131100614);
                filterAutoTextView.setTextColor(color1);
                TextView sharpenViewText = (TextView) layout.findViewById(2131364361);
                boolean sharpenBoolean = FilterUtil.matches(6, filter);
                int color2 = theRes.getColor(sharpenBoolean ? 2131099697 : 2131100614);
                sharpenViewText.setTextColor(color2);
                TextView colorEnhance = (TextView) layout.findViewById(2131364369);
                boolean enhancedColor = FilterUtil.matches(9, filter);
                int color3 = theRes.getColor(enhancedColor ? 2131099697 : 2131100614);
                colorEnhance.setTextColor(color3);
                TextView filterAutoTextView2 = (TextView) layout.findViewById(2131364363);
                boolean autoFilterMode2 = FilterUtil.matches(5, filter);
                int color4 = theRes.getColor(autoFilterMode2 ? 2131099697 : 2131100614);
                filterAutoTextView2.setTextColor(color4);
                TextView filterButton_2ViewText = (TextView) layout.findViewById(2131364366);
                boolean nightModeState = FilterUtil.matches(2, filter);
                int color5 = theRes.getColor(nightModeState ? 2131099697 : 2131100614);
                filterButton_2ViewText.setTextColor(color5);
                TextView filterColored = (TextView) layout.findViewById(2131364367);
                boolean grayscaleState = FilterUtil.matches(4, filter);
                int color6 = theRes.getColor(grayscaleState ? 2131099697 : 2131100614);
                filterColored.setTextColor(color6);
                TextView filter_16TextView = (TextView) layout.findViewById(2131364368);
                boolean fadedState = FilterUtil.matches(3, filter);
                int color7 = theRes.getColor(fadedState ? 2131099697 : 2131100614);
                filter_16TextView.setTextColor(color7);
                TextView bwView = (TextView) layout.findViewById(2131364364);
                boolean bwBoolean = FilterUtil.matches(7, filter);
                int color8 = theRes.getColor(bwBoolean ? 2131099697 : 2131100614);
                bwView.setTextColor(color8);
                TextView modeText = (TextView) layout.findViewById(2131364362);
                int blackWhiteState = FilterUtil.matches(8, filter) ? 2131099697 : 2131100614;
                int color9 = theRes.getColor(blackWhiteState);
                modeText.setTextColor(color9);
            }
        }
        if (applyFilter) {
            // showOriginal overrides the stored kind with 1 for this pass only; filterKind itself
            // is then set by whichever case runs.
            if (cropData.showOriginal) {
                filter = 1;
            }
            View layout = (View) this.viewsByPath.get(cropData.file.getPath());
            // FilterUtil.ordinal picks the case. Each case rebuilds filtered from the
            // fitted-or-original bitmap and stores the kind it produced: case 0 stores 1, case 1
            // stores 2, and so on up to case 8 storing 9. Any other ordinal does nothing.
            switch (FilterUtil.ordinal(filter)) {
                case 0:
                    applyOriginal(cropData);
                    if (refreshPreview) {
                        Bitmap filtered4 = cropData.getFiltered();
                        ImageView filteredImage4 = (ImageView) layout.findViewById(2131363525);
                        showPreview(cropData, filtered4);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 1:
                    cropData.filtered = ImageFilters.autoLevels(isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted());
                    cropData.filterKind = 2;
                    if (refreshPreview) {
                        Bitmap filtered = cropData.getFiltered();
                        ImageView filteredImage = (ImageView) layout.findViewById(2131363521);
                        showPreview(cropData, filtered);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 2:
                    cropData.filtered = ImageFilters.lighten(isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted());
                    cropData.filterKind = 3;
                    if (refreshPreview) {
                        Bitmap filtered2 = cropData.getFiltered();
                        ImageView filteredImage2 = (ImageView) layout.findViewById(2131363523);
                        showPreview(cropData, filtered2);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 3:
                    cropData.filtered = ImageFilters.grayscale(isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted());
                    cropData.filterKind = 4;
                    if (refreshPreview) {
                        Bitmap filtered3 = cropData.getFiltered();
                        ImageView filteredImage3 = (ImageView) layout.findViewById(2131363522);
                        showPreview(cropData, filtered3);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 4:
                    applyAutoFilter(cropData);
                    if (refreshPreview) {
                        Bitmap filtered5 = cropData.getFiltered();
                        ImageView filteredImage5 = (ImageView) layout.findViewById(2131363519);
                        showPreview(cropData, filtered5);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 6:
                    cropData.filtered = ImageFilters.sharpBlackAndWhite(isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted());
                    cropData.filterKind = 7;
                    if (refreshPreview) {
                        Bitmap filtered6 = cropData.getFiltered();
                        ImageView filteredImage6 = (ImageView) layout.findViewById(2131363520);
                        showPreview(cropData, filtered6);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 7:
                    Bitmap originalBitmap = isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted();
                    cropData.filtered = ImageFilters.scanEnhance(this.activity, originalBitmap);
                    cropData.filterKind = 8;
                    if (refreshPreview) {
                        Bitmap filtered7 = cropData.getFiltered();
                        ImageView filteredImage7 = (ImageView) layout.findViewById(2131363526);
                        showPreview(cropData, filtered7);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 5:
                    applySharpen(cropData);
                    if (refreshPreview) {
                        Bitmap filtered8 = cropData.getFiltered();
                        ImageView filteredImage8 = (ImageView) layout.findViewById(2131363518);
                        showPreview(cropData, filtered8);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                case 8:
                    applyEdgeEnhance(cropData);
                    if (refreshPreview) {
                        Bitmap filtered9 = cropData.getFiltered();
                        ImageView filteredImage9 = (ImageView) layout.findViewById(2131363524);
                        showPreview(cropData, filtered9);
                        updateItem(cropData, true, false, false);
                        return;
                    }
                    return;
                default:
            }
        }
    }

    /**
     * Turns a live page by angle degrees. The polygon's current points are saved before anything
     * changes, and the rotation-only DetectCornersTask later maps them onto the rotated image
     * instead of detecting afresh. For example, rotation 270 with angle 90 gives lastRotation 90
     * and rotation 0.
     */
    public final void rotateImage(CropData cropData, int angle) {
        View layout = (View) this.viewsByPath.get(cropData.file.getPath());
        PolygonView polygonView = (PolygonView) layout.findViewById(2131363730);
        Map<Integer, PointF> currentCorners = polygonView.getPurePoints();
        cropData.lastRotation = angle % 360;
        cropData.rotation = (cropData.rotation + cropData.lastRotation) % 360;
        // The old fitted bitmap is recycled first; rescaleBitmap then builds a new one from the
        // original with the updated rotation.
        if (cropData.getFitted() != null) {
            cropData.getFitted().recycle();
        }
        rescaleBitmap(cropData);
        updateItem(cropData, true, true, true);
        ((ImageView) layout.findViewById(2131362920)).setImageBitmap(isBitmapEmpty(cropData.getFiltered()) ? cropData.getFitted() : cropData.getFiltered());
        ((ImageView) layout.findViewById(2131362920)).postInvalidate();
        ((PolygonView) layout.findViewById(2131363730)).setVisibility(View.GONE);
        // corners receive the saved points for the task to map; the polygon, hidden just above, is
        // shown again by DetectCornersTask.onPostExecute once the mapped points are placed.
        cropData.corners = currentCorners;
        Bitmap fittedBitmap = cropData.getFitted();
        // The one-argument constructor sets noDetect, so the background step does nothing and only
        // the UI-thread steps do work.
        new DetectCornersTask(cropData).execute(new Void[0]);
        // With a filtered bitmap present, labels, filter and preview are refreshed once more.
        if (!(cropData.getFiltered() == null || cropData.getFiltered().isRecycled())) {
            updateItem(cropData, true, true, true);
        }
    }

    /**
     * Loads the given bitmap into the page's main image view through Glide with disk and memory
     * caching off. The page must be registered in viewsByPath, as its layout is read directly.
     */
    public final void showPreview(CropData cropData, Bitmap bitmap) {
        View layout = (View) this.viewsByPath.get(cropData.file.getPath());
        ImageView targetImageView = (ImageView) layout.findViewById(2131362920);
        try {
            com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).asBitmap().load(bitmap).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true)).into(targetImageView);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
    /**
     * Lightens the source, then convolves it with a 3x3 sharpening kernel and stores filterKind 6.
     * With no source bitmap a toast is shown and filtered and filterKind stay as they were.
     */
    public final void applySharpen(CropData cropData) {
        Bitmap originalBitmap = isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted();
        if (originalBitmap == null) {
            ImageUtils.showToast(this.activity, 2131952806);
            return;
        }
        Bitmap brightenedBitmap = ImageFilters.lighten(originalBitmap);
        // Centre 5 with -1 on the four neighbours: the weights sum to 1, so flat areas keep their
        // value while steps are exaggerated. A pixel of 100 with all four neighbours at 90 becomes
        // 5 * 100 - 4 * 90 = 140.
        float[] sharpenKernel = {0.0f, -1.0f, 0.0f, -1.0f, 5.0f, -1.0f, 0.0f, -1.0f, 0.0f};
        cropData.filtered = ImageFilters.applyConvolution(brightenedBitmap, this.activity, sharpenKernel);
        cropData.filterKind = 6;
    }

    /**
     * Applies colorMagic twice and stores filterKind 9; a missing source shows a toast and changes
     * nothing.
     */
    public final void applyEdgeEnhance(CropData cropData) {
        Bitmap originalBitmap = isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted();
        if (originalBitmap == null) {
            ImageUtils.showToast(this.activity, 2131952806);
            return;
        }
        // Two passes compound the contrast step to 1.15 * 1.15 = 1.3225 around mid-grey, and each
        // pass stores 8-bit channels, so values are clamped to 0..255 before the second pass.
        cropData.filtered = colorMagic(colorMagic(originalBitmap));
        cropData.filterKind = 9;
    }
    /**
     * Stores a mutable copy of the source as filtered with filterKind 1, so filtered is a separate
     * bitmap from fitted or original and can be recycled or edited without touching them.
     */
    public final void applyOriginal(CropData cropData) {
        Bitmap originalBitmap = isBitmapEmpty(cropData.getFitted()) ? cropData.getOriginal() : cropData.getFitted();
        if (originalBitmap == null) {
            ImageUtils.showToast(this.activity, 2131952806);
            return;
        }
        cropData.filtered = originalBitmap.copy(originalBitmap.getConfig(), true);
        cropData.filterKind = 1;
    }

    /**
     * Places the corner polygon for one page. onPreExecute measures the image view and computes
     * two fits of the original: scaled, offset and fitScale for the bitmap as stored, and fitted
     * and inset for it turned a quarter with width and height swapped. doInBackground may run
     * detectCorners on the original; onPostExecute converts corners to view coordinates with the
     * fit matching the current rotation, stores them on the CropData, hands them to the
     * PolygonView and shows it.
     */
    public final class DetectCornersTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Set only by the one-argument constructor; then doInBackground returns at once and stored
         * corners are only mapped.
         */
        public final boolean noDetect;
        /**
         * When true, item.corners is left alone in the background step and onPostExecute uses the
         * full image rectangle.
         */
        public boolean skipCorners;
        public final CropData item;
        /**
         * View-space size and centring offsets of the original fitted unrotated.
         */
        public float scaledHeight = 0.0f;
        public float scaledWidth = 0.0f;
        public float offsetX = 0.0f;
        public float offsetY = 0.0f;
        /**
         * fittedWidth and fittedHeight are the original's own width and height scaled for the
         * quarter-turned fit, so fittedHeight is the on-screen width and fittedWidth the on-screen
         * height; insetX and insetY centre that box.
         */
        public float fittedWidth = 0.0f;
        public float fittedHeight = 0.0f;
        public float insetX = 0.0f;
        public float insetY = 0.0f;
        /**
         * Scale from original bitmap pixels to view pixels for the unrotated fit; 1 until
         * onPreExecute runs.
         */
        public float fitScale = 1.0f;
        /**
         * Set in onPreExecute when the page has no layout or no usable original; detection and
         * point placement are then skipped.
         */
        public boolean failed = false;

        /**
         * Detection runs unless skipDetection is true or item.showOriginal is set by the time the
         * background step starts.
         */
        public DetectCornersTask(CropData cropData, boolean skipDetection) {
            this.item = cropData;
            this.skipCorners = skipDetection;
            this.noDetect = false;
        }

        @Override
        public final Bitmap doInBackground(Void... voidArr) {
            if (this.noDetect || this.failed) {
                return null;
            }
            // Showing the original suppresses detection, so onPostExecute falls back to the whole
            // image.
            if (this.item.showOriginal) {
                this.skipCorners = true;
            }
            if (!this.skipCorners) {
                HashMap detected = new HashMap();
                try {
                    // Detection works on the unrotated original, so found corners are in its pixel
                    // space.
                    detected = detectCorners(this.item.getOriginal());
                    // Exactly four corners are required; any other count is cleared.
                    if (detected.size() == 4) {
                        float minX = ((PointF) detected.get(0)).x;
                        float maxX = ((PointF) detected.get(0)).x;
                        float minY = ((PointF) detected.get(0)).y;
                        float maxY = ((PointF) detected.get(0)).y;
                        for (int i = 1; i < 4; i++) {
                            if (((PointF) detected.get(i)).x < minX) {
                                minX = ((PointF) detected.get(i)).x;
                            }
                            if (((PointF) detected.get(i)).x > maxX) {
                                maxX = ((PointF) detected.get(i)).x;
                            }
                            if (((PointF) detected.get(i)).y < minY) {
                                minY = ((PointF) detected.get(i)).y;
                            }
                            if (((PointF) detected.get(i)).y > maxY) {
                                maxY = ((PointF) detected.get(i)).y;
                            }
                        }
                        // discard outlines smaller than the minimum page size
                        float minSize = (int) PolygonPagerAdapter.this.activity.getResources().getDimension(2131166577);
                        // The check is per axis on the bounding box: corners spanning 800 by 150
                        // pixels with a minimum of 200 are discarded because 150 is below it. The
                        // (int) cast drops the fraction of the resource dimension first.
                        if (maxX - minX < minSize || maxY - minY < minSize) {
                            detected.clear();
                        }
                    } else {
                        detected.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty result is stored as null, which onPostExecute treats as no corners.
                if (detected.size() == 0) {
                    this.item.corners = null;
                } else {
                    this.item.corners = detected;
                }
            }
            // The Bitmap result is always null; the outcome travels through item.corners.
            return null;
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Cleanup deferred by destroyItem happens here: the page was removed while this task
            // ran, so its data is cleared, its path unregistered and no views are touched.
            if (this.item.pendingDestroy) {
                this.item.pendingDestroy = false;
                this.item.clear();
                Log.d("MMMMMMMM", "CCCCCCCCCCCC Edge clean layout ");
                PolygonPagerAdapter.this.viewsByPath.remove(this.item.file.getPath());
                this.item.ready = false;
                this.item.corners = null;
                return;
            }
            // ready tells destroyItem the page is loaded, so later teardown runs immediately
            // instead of being deferred.
            this.item.ready = true;
            View layout = (View) PolygonPagerAdapter.this.viewsByPath.get(this.item.file.getPath());
            if (!this.failed && layout != null) {
                PolygonView polygonView = (PolygonView) layout.findViewById(2131363730);
                HashMap<Integer, PointF> screenPoints;
                // Fallback: the full image rectangle in view coordinates, using the quarter-turned
                // fit when rotation is 90 or 270. For a 1000 by 1500 view and a 2000 by 3000
                // original at rotation 0 this gives (0, 0), (1000, 0), (0, 1500) and (1000, 1500).
                if (this.skipCorners || this.item.corners == null) {
                    // no detected corners: use the whole image bounds
                    screenPoints = new HashMap<>();
                    boolean rotated90 = this.item.rotation == 90 || this.item.rotation == 270;
                    int left = (int) (rotated90 ? this.insetX : this.offsetX);
                    int top = (int) (rotated90 ? this.insetY : this.offsetY);
                    int width = (int) (rotated90 ? this.fittedHeight : this.scaledWidth);
                    int height = (int) (rotated90 ? this.fittedWidth : this.scaledHeight);
                    if (screenPoints.size() == 0) {
                        screenPoints.put(0, new PointF(left, top));
                        screenPoints.put(1, new PointF(left + width, top));
                        screenPoints.put(2, new PointF(left, top + height));
                        screenPoints.put(3, new PointF(left + width, top + height));
                    }
                } else if (this.item.corners.size() != 4) {
                    screenPoints = new HashMap<>();
                } else {
                    screenPoints = new HashMap<>();
                    boolean rotated90 = this.item.rotation == 90 || this.item.rotation == 270;
                    // Unrotated: bitmap pixels map straight through fitScale and the centring
                    // offset. With fitScale 0.5 and offsets of 0, a corner at (400, 600) lands at
                    // (200, 300).
                    if (this.item.rotation == 0 && this.item.lastRotation == 0) {
                        for (int i = 0; i < 4; i++) {
                            screenPoints.put(i, new PointF((this.item.corners.get(i).x * this.fitScale) + this.offsetX, (this.item.corners.get(i).y * this.fitScale) + this.offsetY));
                        }
                    } else {
                        // map corners found on the previous orientation onto the rotated image
                        boolean rotated270 = this.item.lastRotation == 270;
                        // The target frame is the fit matching the current rotation and the source
                        // frame is the other fit. Each corner's y within the source becomes its
                        // new x and its x becomes its new y, each rescaled by scaleCoordinate; for
                        // lastRotation 270 the x is flipped, otherwise the y is.
                        int left = (int) (rotated90 ? this.insetX : this.offsetX);
                        int top = (int) (rotated90 ? this.insetY : this.offsetY);
                        int width = (int) (rotated90 ? this.fittedHeight : this.scaledWidth);
                        int height = (int) (rotated90 ? this.fittedWidth : this.scaledHeight);
                        int sourceLeft = (int) (rotated90 ? this.offsetX : this.insetX);
                        int sourceTop = (int) (rotated90 ? this.offsetY : this.insetY);
                        int sourceWidth = (int) (rotated90 ? this.scaledWidth : this.fittedHeight);
                        int sourceHeight = (int) (rotated90 ? this.scaledHeight : this.fittedWidth);
                        for (int i = 0; i < 4; i++) {
                            float y;
                            float shift;
                            if (rotated270) {
                                y = this.item.corners.get(i).y;
                                shift = sourceTop;
                            } else {
                                y = sourceHeight;
                                shift = this.item.corners.get(i).y - sourceTop;
                            }
                            // Example with a 1000 by 1500 view, a 2000 by 3000 original and
                            // rotation and lastRotation 90: target left 0, top 416, width 1000,
                            // height 666; source 0, 0, 1000, 1500. Corner (0, 0) gives x = 1500 *
                            // 1000 / 1500 + 0 = 1000 and y = 0 * 666 / 1000 + 416 = 416, the
                            // top-right of the new frame. The (int) cast truncates the source
                            // distance first.
                            float mappedX = scaleCoordinate((int) (y - shift), width, sourceHeight, left);
                            int sourceX;
                            if (rotated270) {
                                sourceX = (int) (sourceWidth - (this.item.corners.get(i).x - sourceLeft));
                            } else {
                                sourceX = (int) (this.item.corners.get(i).x - sourceLeft);
                            }
                            float mappedY = scaleCoordinate(sourceX, height, sourceWidth, top);
                            screenPoints.put(i, new PointF(mappedX, mappedY));
                        }
                    }
                }
                // The on-screen image size for the current rotation is stored next to the new
                // view-space corners, which replace whatever corners were there.
                boolean rotated = this.item.rotation == 90 || this.item.rotation == 270;
                int displayWidth = (int) (rotated ? this.fittedHeight : this.scaledWidth);
                int displayHeight = (int) (rotated ? this.fittedWidth : this.scaledHeight);
                this.item.displayWidth = displayWidth;
                this.item.displayHeight = displayHeight;
                this.item.corners = screenPoints;
                View imageView = layout.findViewById(2131362920);
                // The image view's size becomes the target box rescaleBitmap fits the next
                // rotation into.
                this.item.targetHeight = imageView.getHeight();
                this.item.targetWidth = imageView.getWidth();
                polygonView.setPoints(screenPoints);
                polygonView.invalidate();
                polygonView.updateHandlePositions();
                // The view hidden here is the one LoadThumbnailTask uses as its progress bar.
                layout.findViewById(2131362856).setVisibility(View.GONE);
                polygonView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            View layout = (View) PolygonPagerAdapter.this.viewsByPath.get(this.item.file.getPath());
            // Runs on the UI thread, where the views are measured; a missing layout or original
            // marks the task failed.
            if (layout == null || this.item.getOriginal() == null || this.item.getOriginal().isRecycled()) {
                this.failed = true;
                return;
            }
            int imageViewWidth = layout.findViewById(2131362920).getWidth();
            float imageViewHeight = layout.findViewById(2131362920).getHeight();
            float originalWidth = this.item.getOriginal().getWidth();
            float originalHeight = this.item.getOriginal().getHeight();
            // Quarter-turned fit: view width against the original's height and view height against
            // its width, taking the smaller ratio. With a 1000 by 1500 view and a 2000 by 3000
            // original, min(1000/3000, 1500/2000) = 0.333, giving fittedHeight 1000, fittedWidth
            // 666.7, insetX 0 and insetY 416.7.
            float fitScale = Math.min((float) imageViewWidth / originalHeight, imageViewHeight / originalWidth);
            this.fittedHeight = originalHeight * fitScale;
            this.fittedWidth = originalWidth * fitScale;
            this.insetX = (float) (imageViewWidth - this.fittedHeight) / 2.0f;
            this.insetY = (float) (imageViewHeight - this.fittedWidth) / 2.0f;
            // Unrotated fit: min(1000/2000, 1500/3000) = 0.5 in the same example, giving 1000 by
            // 1500 with offsets of 0. A view not yet laid out has size 0, and every scale then
            // comes out 0.
            this.fitScale = Math.min((float) imageViewWidth / originalWidth, imageViewHeight / originalHeight);
            this.scaledWidth = originalWidth * this.fitScale;
            this.scaledHeight = originalHeight * this.fitScale;
            this.offsetX = (float) (imageViewWidth - this.scaledWidth) / 2.0f;
            this.offsetY = (float) (imageViewHeight - this.scaledHeight) / 2.0f;
        }

        /**
         * Rotation-only variant used by rotateImage: noDetect makes the background step return at
         * once.
         */
        public DetectCornersTask(CropData cropData) {
            this.item = cropData;
            this.skipCorners = false;
            this.noDetect = true;
        }
    }
    /**
     * Loads one page: onPreExecute shows the progress bar over an invisible polygon,
     * doInBackground prepares the bitmaps and queues work on the UI thread, and onPostExecute
     * shows the polygon, applies any cleanup destroyItem deferred and scrolls the filter strip of
     * the page in front.
     */
    public final class LoadThumbnailTask extends AsyncTask<Void, Void, Void> {
        /**
         * Not set anywhere in this class; while false, onPostExecute does its reveal and cleanup
         * steps.
         */
        public boolean done = false;
        public final int position;
        public final CropData item;
        public final View itemView;
        public final PolygonView polygonView;
        public final ProgressBar progressBar;

        /** The adapter this task loads a page for. */
        public final PolygonPagerAdapter getAdapter() {
            return PolygonPagerAdapter.this;
        }

        public LoadThumbnailTask(int position) {
            this.position = position;
            // The page must already be registered by instantiateItem, since the constructor reads
            // its views straight away.
            this.item = (CropData) PolygonPagerAdapter.this.items.get(position);
            this.itemView = (View) PolygonPagerAdapter.this.viewsByPath.get(this.item.file.getPath());
            if (this.itemView == null) {
                Log.d("FFFFFFFFFFFF", "FFFFFFFFFFFFFFFFFFFFFFFFFFF error layout null");
            }
            this.polygonView = (PolygonView) this.itemView.findViewById(2131363730);
            this.progressBar = (ProgressBar) this.itemView.findViewById(2131362856);
        }

        @Override
        public final Void doInBackground(Void... voidArr) {
            Log.d("TTTTTTTTT", "FFFFFFFFFFFF load doinBackground " + this.position);
            try {
                // Exceptions from preparation are swallowed so the page is still shown.
                PolygonPagerAdapter.this.prepareImage(this.item);
            } catch (Exception ignored) {
            }
            // CacheKind gets this task and runs on the UI thread. It and the label refresh posted
            // by prepareImage are both queued on the main thread before this task's result reaches
            // onPostExecute.
            PolygonPagerAdapter.this.activity.runOnUiThread(new CacheKind(this));
            return null;
        }

        @Override
        public final void onPostExecute(Void voidArg) {
            super.onPostExecute(voidArg);
            if (!this.done) {
                this.progressBar.setVisibility(View.GONE);
                this.polygonView.setVisibility(View.VISIBLE);
                Log.d("PPPPPP", "PPPPPPPPPPPPPP polygone show on load " + this.item.position);
                this.polygonView.invalidate();
                this.polygonView.updateHandlePositions();
                // Deferred cleanup from destroyItem, matching what destroyItem does for a ready
                // page except that the view was already removed from the pager there.
                if (this.item.pendingDestroy) {
                    this.item.pendingDestroy = false;
                    this.item.clear();
                    ImageUtils.recycleBitmap(this.polygonView.maskBitmap, true);
                    ImageUtils.recycleBitmap(this.polygonView.magnifierBitmap, true);
                    Log.d("MMMMMMMM", "CCCCCCCCCCCC destroy clean layout ");
                    PolygonPagerAdapter.this.viewsByPath.remove(this.item.file.getPath());
                    Log.d("FFFFFFFFFFFFFFFFFF", "FFFFFFFFFFFFFFFFFFFFFFFFFFF destroy after load " + this.position);
                    this.item.ready = false;
                    return;
                }
                // From here destroyItem tears the page down directly.
                this.item.ready = true;
            }
            // Only the page in front scrolls its filter strip, to the saved filterType number, or
            // to 0 when showing the original.
            if (PolygonPagerAdapter.this.currentPosition == this.position) {
                int filterKind = this.item.showOriginal ? 0 : PolygonPagerAdapter.this.prefs.getInt("filterType", 2);
                PolygonPagerAdapter.scrollThumbnailTo(this.itemView, filterKind);
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.progressBar.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the polygon's place in the layout while the page
            // loads.
            this.polygonView.setVisibility(View.INVISIBLE);
        }
    }
}
