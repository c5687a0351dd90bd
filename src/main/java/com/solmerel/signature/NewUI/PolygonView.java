/*
 * Lets the user adjust a four-cornered crop outline over an image. Four corner handles and four
 * edge-midpoint handles are child ImageViews, and touch listeners drag them within bounds derived
 * from cropData's size. A corner drag moves one handle and feeds a magnified preview cut from a
 * doubled copy of the source bitmap. An edge drag shifts both corners of that edge along one axis.
 * After a move the midpoints are recomputed and dispatchDraw draws the outline between handle
 * centers; updateMask, run from edge drags and from magnifier updates, shades the area outside the
 * quadrilateral and writes the quadrant-keyed corners into cropData. cropData, sourceImage and the
 * magnifier views must be set before any touch.
 */
package com.solmerel.signature.NewUI;

import app.enhance.CropData;
import app.pdf2.ImageUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View that draw a PolygonShape on an image.
 */
public class PolygonView extends FrameLayout {
    /**
     * Circular previews of the magnified crop; updateMagnifier gives both the same 96-pixel
     * square.
     */
    public CircleImageView leftPreview = null;
    public CircleImageView rightPreview = null;
    /**
     * Containers made visible when a corner handle is touched: the right one for handles created
     * with true, the left one for the handle created with false.
     */
    public RelativeLayout leftMagnifier;
    public RelativeLayout rightMagnifier;
    /**
     * Translucent overlay that updateMask rebuilds and sets as this view's background; the
     * previous bitmap is recycled first.
     */
    public Bitmap maskBitmap;
    /**
     * Source image at twice cropData's size with a 48-pixel black border on every side, built by
     * createMagnifierBitmap; null when not yet built or when allocation failed.
     */
    public Bitmap magnifierBitmap;
    /**
     * Supplies the width and height used for the drag bounds and the magnifier size, and receives
     * the corner map on each updateMask.
     */
    public CropData cropData;
    /**
     * Drag limits for handle X/Y positions, set by computeBounds on each ACTION_DOWN; the
     * listeners clamp to them or check against them.
     */
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
    public ImageView sourceImage;
    public final Context context;
    public final Paint linePaint;
    public final ImageView leftHandle;
    public final ImageView topHandle;
    public final ImageView bottomHandle;
    public final ImageView rightHandle;
    public final ImageView topLeftHandle;
    public final ImageView topRightHandle;
    public final ImageView bottomLeftHandle;
    public final ImageView bottomRightHandle;
    /**
     * Self reference that the inner listener classes use to read the size and to invalidate.
     */
    public final PolygonView polygonView;

    /**
     * Before layout, getWidth and getHeight return 0, so every handle starts at the origin until
     * setPoints or setNativePointsCoordinates places it. The Boolean passed to createHandle picks
     * the magnifier a corner shows: false for top-left, true for the other corners, and null for
     * edge handles. Edge handles then have their corner listener replaced by an EdgeTouchListener
     * bound to that edge's two corners.
     */
    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        polygonView = this;
        topLeftHandle = createHandle(0, 0, false);
        topRightHandle = createHandle(getWidth(), 0, true);
        bottomLeftHandle = createHandle(0, getHeight(), true);
        bottomRightHandle = createHandle(getWidth(), getHeight(), true);
        leftHandle = createHandle(0, getHeight() / 2, null);
        leftHandle.setOnTouchListener(new EdgeTouchListener(topLeftHandle, bottomLeftHandle, leftHandle));
        topHandle = createHandle(getWidth() / 2, 0, null);
        topHandle.setOnTouchListener(new EdgeTouchListener(topLeftHandle, topRightHandle, topHandle));
        bottomHandle = createHandle(getWidth() / 2, getHeight(), null);
        bottomHandle.setOnTouchListener(new EdgeTouchListener(bottomLeftHandle, bottomRightHandle, bottomHandle));
        rightHandle = createHandle(getWidth(), getHeight() / 2, null);
        rightHandle.setOnTouchListener(new EdgeTouchListener(topRightHandle, bottomRightHandle, rightHandle));
        addView(topLeftHandle);
        addView(topRightHandle);
        addView(leftHandle);
        addView(topHandle);
        addView(bottomHandle);
        addView(rightHandle);
        addView(bottomLeftHandle);
        addView(bottomRightHandle);
        linePaint = new Paint();
        // setPoints and the listeners switch between this color resource and a second one,
        // depending on whether the corners sort into four quadrants.
        linePaint.setColor(getResources().getColor(2131099698));
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
    }

    /**
     * Subtracts the handle padding, so the handle sits up-left of the given point by that padding;
     * getPurePoints adds it back. With a padding of 20, point (100, 200) puts the handle at (80,
     * 180). Keys 0 to 3 must all be present, or get returns null and this throws.
     */
    private void setPointsCoordinates(Map<Integer, PointF> pointsF) {
        int p = (int) context.getResources().getDimension(2131166796) + 0;
        topLeftHandle.setX(pointsF.get(0).x - p);
        topLeftHandle.setY(pointsF.get(0).y - p);
        topRightHandle.setX(pointsF.get(1).x - p);
        topRightHandle.setY(pointsF.get(1).y - p);
        bottomLeftHandle.setX(pointsF.get(2).x - p);
        bottomLeftHandle.setY(pointsF.get(2).y - p);
        bottomRightHandle.setX(pointsF.get(3).x - p);
        bottomRightHandle.setY(pointsF.get(3).y - p);
    }

    public final void updateMask() {
        // The background is cleared before the old mask is recycled, so no drawable is still
        // holding the recycled bitmap.
        this.setBackground(null);
        ImageUtils.recycleBitmap(maskBitmap, true);
        try {
            int width = getWidth();
            int height = getHeight();
            // The mask takes the full view size; a zero width or height makes createBitmap throw,
            // and the catch below absorbs that.
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(maskBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Black at alpha 0x40, about a quarter opaque, darkens the area outside the outline.
            paint.setColor(0x40000000);
            Path polygonPath = new Path();
            // Half the handle width turns a handle's top-left position into its center; a 48-pixel
            // handle gives an offset of 24.
            int offset = topLeftHandle.getWidth() / 2;
            // Corners are joined in perimeter order (top-left, bottom-left, bottom-right,
            // top-right). Key order 0 to 3 would instead cross the diagonals.
            polygonPath.moveTo(topLeftHandle.getX() + offset, topLeftHandle.getY() + offset);
            polygonPath.lineTo(bottomLeftHandle.getX() + offset, bottomLeftHandle.getY() + offset);
            polygonPath.lineTo(bottomRightHandle.getX() + offset, bottomRightHandle.getY() + offset);
            polygonPath.lineTo(topRightHandle.getX() + offset, topRightHandle.getY() + offset);
            polygonPath.lineTo(topLeftHandle.getX() + offset, topLeftHandle.getY() + offset);
            // Inverse fill paints everything outside the quadrilateral and leaves its inside
            // clear.
            polygonPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            tempCanvas.drawPath(polygonPath, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.setBackground(new BitmapDrawable(getResources(), maskBitmap));
            // Keeps cropData in step with the handles, using getPoints' quadrant keys.
            cropData.corners = getPoints();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override
    public final void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * isCornerEdge is stored in the CornerTouchListener and only decides which magnifier is shown.
     * The padding from the dimension resource enlarges the touch area around the handle image, and
     * the same value is the offset used by setPointsCoordinates and getPurePoints.
     */
    public final ImageView createHandle(int x, int y, Boolean isCornerEdge) {
        ImageView handle = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        handle.setLayoutParams(layoutParams);
        handle.setImageResource(2131231017);
        handle.setX(x);
        handle.setY(y);
        handle.setOnTouchListener(new CornerTouchListener(isCornerEdge));
        int border = (int) context.getResources().getDimension(2131166796);
        handle.setPadding(border, border, border, border);
        return handle;
    }

    /**
     * Puts each edge handle at the average of its two corners' positions, so the midpoints follow
     * any corner move.
     */
    public final void updateHandlePositions() {
        leftHandle.setX((bottomLeftHandle.getX() + topLeftHandle.getX()) / 2);
        leftHandle.setY((bottomLeftHandle.getY() + topLeftHandle.getY()) / 2);
        rightHandle.setX((bottomRightHandle.getX() + topRightHandle.getX()) / 2);
        rightHandle.setY((bottomRightHandle.getY() + topRightHandle.getY()) / 2);
        bottomHandle.setX((bottomRightHandle.getX() + bottomLeftHandle.getX()) / 2);
        bottomHandle.setY((bottomRightHandle.getY() + bottomLeftHandle.getY()) / 2);
        topHandle.setX((topRightHandle.getX() + topLeftHandle.getX()) / 2);
        topHandle.setY((topRightHandle.getY() + topLeftHandle.getY()) / 2);
    }

    /**
     * Centers a cropData-sized box in the view, then shifts it up-left by the padding plus half of
     * a second dimension. Example: a 1080 by 1600 view, a 900 by 1400 crop and p = 32 give minX =
     * 90 - 32 = 58, maxX = 958, minY = 100 - 32 = 68 and maxY = 1468. cropData must be set before
     * the first touch.
     */
    public final void computeBounds() {
        int p = (int) context.getResources().getDimension(2131166796);
        p = (p + (int) context.getResources().getDimension(2131166795) / 2) + 0;
        float h = this.topLeftHandle.getWidth();
        int w = polygonView.getWidth();
        int min_x = (w - (int) this.cropData.width) / 2;
        h = polygonView.getHeight();
        int min_y = (int) h;
        int min_y1 = (int) this.cropData.height;
        min_y = (min_y - min_y1) / 2;
        this.minX = min_x - p;
        this.minY = min_y - p;
        this.maxX = this.minX + (int) this.cropData.width;
        this.maxY = this.minY + min_y1;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children draw first. The midpoints are then recomputed, so they line up even after
        // setPoints, and four lines join the corner handle centers along the left, top, right and
        // bottom edges.
        super.dispatchDraw(canvas);
        updateHandlePositions();
        canvas.drawLine(topLeftHandle.getX() + (topLeftHandle.getWidth() / 2), topLeftHandle.getY() + (topLeftHandle.getHeight() / 2), bottomLeftHandle.getX() + (bottomLeftHandle.getWidth() / 2), bottomLeftHandle.getY() + (bottomLeftHandle.getHeight() / 2), linePaint);
        canvas.drawLine(topLeftHandle.getX() + (topLeftHandle.getWidth() / 2), topLeftHandle.getY() + (topLeftHandle.getHeight() / 2), topRightHandle.getX() + (topRightHandle.getWidth() / 2), topRightHandle.getY() + (topRightHandle.getHeight() / 2), linePaint);
        canvas.drawLine(topRightHandle.getX() + (topRightHandle.getWidth() / 2), topRightHandle.getY() + (topRightHandle.getHeight() / 2), bottomRightHandle.getX() + (bottomRightHandle.getWidth() / 2), bottomRightHandle.getY() + (bottomRightHandle.getHeight() / 2), linePaint);
        canvas.drawLine(bottomLeftHandle.getX() + (bottomLeftHandle.getWidth() / 2), bottomLeftHandle.getY() + (bottomLeftHandle.getHeight() / 2), bottomRightHandle.getX() + (bottomRightHandle.getWidth() / 2), bottomRightHandle.getY() + (bottomRightHandle.getHeight() / 2), linePaint);
    }

    /**
     * Returns early when the source has no drawable. Otherwise the drawable must be a
     * BitmapDrawable and magnifierBitmap must already be built, which the callers check. It also
     * refreshes the mask, so each corner move redraws the overlay.
     */
    public final void updateMagnifier(final PointF pointF) {
        if (this.sourceImage.getDrawable() == null) {
            return;
        }
        updateMask();
        int extra = (int) this.getResources().getDimension(2131166796);
        Bitmap bitmap = ((BitmapDrawable) sourceImage.getDrawable()).getBitmap();
        // Half of each size difference is the gap between the view and the bitmap; it is removed
        // to map the handle into bitmap space, and the padding moves the point from the handle's
        // corner toward its image.
        int w = sourceImage.getWidth() - bitmap.getWidth();
        int h = sourceImage.getHeight() - bitmap.getHeight();
        float x = pointF.x + (extra - w / 2);
        float y = pointF.y + (extra - h / 2);
        // Doubling matches magnifierBitmap's 2x scale. Because the image sits 48 pixels in, a
        // 96-pixel window starting here is centered on the point: x = 100 gives realX 200, a
        // window from 200 to 296 centered at 248 = 100*2+48. Clamping keeps the window inside the
        // bitmap, so on a magnifier 1896 wide a realX of 1850 becomes 1800.
        int realX = (int) x * 2;
        if (realX + 96 > magnifierBitmap.getWidth()) {
            realX = magnifierBitmap.getWidth() - 96;
        }
        if (realX <= 0) {
            realX = 0;
        }
        int realY = (int) y * 2;
        if (realY + 96 > magnifierBitmap.getHeight()) {
            realY = magnifierBitmap.getHeight() - 96;
        }
        if (realY < 0) {
            realY = 0;
        }
        // Both previews show this one 96 by 96 cut.
        Bitmap magnifiedImage = Bitmap.createBitmap(magnifierBitmap, realX, realY, 96, 96);
        leftPreview.setImageBitmap(magnifiedImage);
        rightPreview.setImageBitmap(magnifiedImage);
    }

    public final void createMagnifierBitmap() {
        if (this.sourceImage.getDrawable() == null) {
            return;
        }
        try {
            // Rebuilt from scratch on each call at twice the crop size plus 96, so the 48-pixel
            // border surrounds the scaled image on every side; a 400 by 600 crop gives 896 by
            // 1296.
            int w = (int) cropData.width;
            int h = (int) cropData.height;
            ImageUtils.recycleBitmap(magnifierBitmap, true);
            w *= 2;
            h *= 2;
            magnifierBitmap = Bitmap.createBitmap(w + 96, h + 96, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(magnifierBitmap);
            Bitmap bitmap = ((BitmapDrawable) sourceImage.getDrawable()).getBitmap();
            // The scaled copy is drawn and then recycled; only the composed magnifier bitmap is
            // kept.
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            tempCanvas.drawPaint(paint);
            if (bitmap != null) {
                tempCanvas.drawBitmap(bitmap, 48, 48, null);
                ImageUtils.recycleBitmap(bitmap, true);
            }
        } catch (Error error) {
            ImageUtils.recycleBitmap(magnifierBitmap, true);
            magnifierBitmap = null;
            error.printStackTrace();
        }
    }

    /**
     * Keys the handles' top-left positions, neither centered nor padding-adjusted, by quadrant
     * around their average. The square (0,0), (100,0), (0,100), (100,100) has centroid (50,50) and
     * gets keys 0, 1, 2, 3. A point level with the centroid on either axis gets key -1, and points
     * in the same quadrant overwrite each other, so the map can hold fewer than four entries;
     * callers use that size to pick the outline color.
     */
    public Map<Integer, PointF> getPoints() {
        List<PointF> pointFS = new ArrayList<>();
        pointFS.add(new PointF(this.topLeftHandle.getX(), this.topLeftHandle.getY()));
        pointFS.add(new PointF(topRightHandle.getX(), topRightHandle.getY()));
        pointFS.add(new PointF(bottomLeftHandle.getX(), bottomLeftHandle.getY()));
        pointFS.add(new PointF(bottomRightHandle.getX(), bottomRightHandle.getY()));
        PointF agg = new PointF();
        float cnt = (float) pointFS.size();
        for (PointF p : pointFS) {
            agg.x = agg.x + p.x / cnt;
            agg.y = agg.y + p.y / cnt;
        }
        Map<Integer, PointF> pointFMap = new HashMap<>();
        for (PointF pointF : pointFS) {
            int position = -1;
            if (pointF.x < agg.x && pointF.y < agg.y) {
                position = 0;
            } else if (pointF.x > agg.x && pointF.y < agg.y) {
                position = 1;
            } else if (pointF.x < agg.x && pointF.y > agg.y) {
                position = 2;
            } else if (pointF.x > agg.x && pointF.y > agg.y) {
                position = 3;
            }
            pointFMap.put(position, pointF);
        }
        return pointFMap;
    }

    /**
     * Keys the points by quadrant around their centroid, as getPoints does for the handles: 0
     * top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
     */
    public static HashMap<Integer, PointF> getOrderedPoints(List<PointF> points) {
        // Division happens inside the loop, so an empty list never divides and yields an empty
        // map.
        PointF centroid = new PointF();
        for (PointF p : points) {
            centroid.x += p.x / points.size();
            centroid.y += p.y / points.size();
        }
        HashMap<Integer, PointF> ordered = new HashMap<>();
        for (PointF p : points) {
            int position = -1;
            if (p.x < centroid.x && p.y < centroid.y) {
                position = 0;
            } else if (p.x > centroid.x && p.y < centroid.y) {
                position = 1;
            } else if (p.x < centroid.x && p.y > centroid.y) {
                position = 2;
            } else if (p.x > centroid.x && p.y > centroid.y) {
                position = 3;
            }
            ordered.put(position, p);
        }
        return ordered;
    }

    /**
     * Undoes setPointsCoordinates by adding the padding back; keys stay fixed to handles and are
     * not re-sorted by quadrant.
     */
    public Map<Integer, PointF> getPurePoints() {
        Map<Integer, PointF> pointFMap = new HashMap<>();
        int px = (int) context.getResources().getDimension(2131166796) + 0;
        pointFMap.put(0, new PointF(this.topLeftHandle.getX() + px, this.topLeftHandle.getY() + px));
        pointFMap.put(1, new PointF(this.topRightHandle.getX() + px, this.topRightHandle.getY() + px));
        pointFMap.put(2, new PointF(this.bottomLeftHandle.getX() + px, this.bottomLeftHandle.getY() + px));
        pointFMap.put(3, new PointF(this.bottomRightHandle.getX() + px, this.bottomRightHandle.getY() + px));
        return pointFMap;
    }

    /**
     * Sets the hosting screen's swipeDisabled flag while a handle is dragged; if no
     * PolygonViewScreen is found in the wrapper chain, nothing changes.
     */
    public void setMovingPoints(boolean moving) {
        // Walk up the context wrappers to the hosting screen
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof PolygonViewScreen) {
                ((PolygonViewScreen) current).viewPager.swipeDisabled = moving;
                return;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
    }

    /**
     * Places the handles at the given positions unchanged, with no padding offset, so it takes
     * coordinates as getPoints returns them, while setPoints takes getPurePoints' form.
     */
    public void setNativePointsCoordinates(Map<Integer, PointF> pointsF) {
        this.topLeftHandle.setX(pointsF.get(0).x);
        this.topLeftHandle.setY(pointsF.get(0).y);
        this.topRightHandle.setX(pointsF.get(1).x);
        this.topRightHandle.setY(pointsF.get(1).y);
        this.bottomLeftHandle.setX(pointsF.get(2).x);
        this.bottomLeftHandle.setY(pointsF.get(2).y);
        this.bottomRightHandle.setX(pointsF.get(3).x);
        this.bottomRightHandle.setY(pointsF.get(3).y);
    }

    /**
     * Null maps and maps of any other size are ignored. After placing the handles, the outline
     * color shows whether the corners still split into four quadrants.
     */
    public void setPoints(Map<Integer, PointF> pointFMap) {
        if (pointFMap != null && pointFMap.size() == 4) {
            setPointsCoordinates(pointFMap);
            int paintColor;
            if (getPoints().size() == 4)
                paintColor = getResources().getColor(2131099698);
            else
                paintColor = getResources().getColor(2131100537);
            linePaint.setColor(paintColor);
        }
    }

    /**
     * Drives one corner handle. ACTION_DOWN records the bounds, the start touch and the handle
     * position; ACTION_MOVE shifts the handle by the touch delta, clamped to the bounds.
     */
    public final class CornerTouchListener implements OnTouchListener {
        public final PointF lastTouch = new PointF();
        public PointF handlePosition = new PointF();
        public final Boolean isCornerEdge;

        public CornerTouchListener(Boolean isCornerEdge) {
            this.isCornerEdge = isCornerEdge;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                setMovingPoints(true);
                computeBounds();
                // lastTouch is set only here; each MOVE measures from it in the handle's own
                // coordinates.
                lastTouch.set(event.getX(), event.getY());
                handlePosition = new PointF(view.getX(), view.getY());
                // TRUE shows the right magnifier and FALSE the left one; null shows neither.
                if (isCornerEdge == Boolean.TRUE) {
                    rightMagnifier.setVisibility(VISIBLE);
                    createMagnifierBitmap();
                    if (magnifierBitmap != null) {
                        updateMagnifier(handlePosition);
                    }
                }
                if (isCornerEdge == Boolean.FALSE) {
                    leftMagnifier.setVisibility(VISIBLE);
                    createMagnifierBitmap();
                    if (magnifierBitmap != null) {
                        updateMagnifier(handlePosition);
                    }
                }
            } else {
                if (action == MotionEvent.ACTION_MOVE) {
                    setMovingPoints(true);
                    PointF touchPoint = new PointF(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    PointF startPosition = handlePosition;
                    float targetX = startPosition.x + touchPoint.x;
                    // With minX 58 and maxX 958, a target of 20 becomes 58 and a target of 1000
                    // becomes 958.
                    int clampedX = (int) Math.max(minX, Math.min(maxX, targetX));
                    float targetY = startPosition.y + touchPoint.y;
                    int clampedY = (int) Math.max(minY, Math.min(maxY, targetY));
                    view.setX(clampedX);
                    view.setY(clampedY);
                    handlePosition = new PointF(view.getX(), view.getY());
                    if (magnifierBitmap != null) {
                        updateMagnifier(handlePosition);
                    }
                }
                // Every event other than DOWN recolors the outline and clears the swipe flag.
                int paintColor;
                if (getPoints().size() == 4)
                    paintColor = getResources().getColor(2131099698);
                else
                    paintColor = getResources().getColor(2131100537);
                linePaint.setColor(paintColor);
                if (magnifierBitmap != null) {
                    if (isCornerEdge == Boolean.TRUE) {
                        rightMagnifier.setVisibility(View.GONE);
                    }
                    if (isCornerEdge == Boolean.FALSE) {
                        leftMagnifier.setVisibility(View.GONE);
                    }
                }
                setMovingPoints(false);
            }
            polygonView.invalidate();
            return true;
        }
    }

    /**
     * Drags one edge handle by moving its two corners together along one axis, then centering the
     * edge handle between them.
     */
    public final class EdgeTouchListener implements OnTouchListener {
        public final PointF lastTouch = new PointF();
        public final PointF handlePosition = new PointF();
        public final ImageView startHandle;
        public final ImageView endHandle;
        public final ImageView midHandle;

        public EdgeTouchListener(ImageView startHandle, ImageView endHandle, ImageView midHandle) {
            this.startHandle = startHandle;
            this.endHandle = endHandle;
            this.midHandle = midHandle;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                computeBounds();
                setMovingPoints(true);
                lastTouch.set(event.getX(), event.getY());
                handlePosition.set(v.getX(), v.getY());
            } else {
                if (action == MotionEvent.ACTION_MOVE) {
                    setMovingPoints(true);
                    PointF touchPoint = new PointF(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    float targetY;
                    float targetX;
                    // An edge wider than it is tall moves vertically, otherwise horizontally;
                    // corners at (0,0) and (300,20) give 300 > 20, so only Y changes.
                    if (Math.abs(startHandle.getX() - endHandle.getX()) > Math.abs(startHandle.getY() - endHandle.getY())) {
                        targetY = endHandle.getY() + touchPoint.y;
                        // A corner moves only if its new value lies strictly inside the bounds, so
                        // one corner can stop at a bound while the other still moves.
                        if (targetY < maxY && targetY > minY) {
                            handlePosition.set(v.getX(), v.getY());
                            endHandle.setY((int) targetY);
                        }
                        targetY = startHandle.getY() + touchPoint.y;
                        if (targetY < maxY && targetY > minY) {
                            handlePosition.set(v.getX(), v.getY());
                            startHandle.setY((int) targetY);
                        }
                    } else {
                        targetX = endHandle.getX() + touchPoint.x;
                        if (targetX < maxX && targetX > minX) {
                            handlePosition.set(v.getX(), v.getY());
                            endHandle.setX((int) targetX);
                        }
                        targetX = startHandle.getX() + touchPoint.x;
                        if (targetX < maxX && targetX > minX) {
                            handlePosition.set(v.getX(), v.getY());
                            startHandle.setX((int) targetX);
                        }
                    }
                    // The midpoint is set directly, then all edge handles are recomputed because
                    // the shared corners moved; updateMask then refreshes the overlay and
                    // cropData.
                    midHandle.setX((endHandle.getX() + startHandle.getX()) / 2);
                    midHandle.setY((endHandle.getY() + startHandle.getY()) / 2);
                    updateHandlePositions();
                    updateMask();
                }
                int paintColor;
                if (getPoints().size() == 4)
                    paintColor = getResources().getColor(2131099698);
                else
                    paintColor = getResources().getColor(2131100537);
                linePaint.setColor(paintColor);
                setMovingPoints(false);
                if (action == MotionEvent.ACTION_CANCEL) {
                    Log.d("--q--", "eeeee");
                }
            }
            polygonView.invalidate();
            return true;
        }
    }
}
