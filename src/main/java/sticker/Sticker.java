/*
 * Base type whose subclasses supply drawing and an untransformed size. Each instance owns a
 * Matrix, which the subclasses shown concatenate onto the canvas in draw, along with a flipped
 * flag and preallocated float buffers.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 贴纸的数据结构
 */
public abstract class Sticker {

    /**
     * Eight floats fit four (x, y) corner pairs, the same layout that getBoundPoints writes.
     */
    public final float[] mappedPoints = new float[8];
    public final float[] tempPoints = new float[8];
    public final float[] mappedCenter = new float[2];
    public final float[] matrixValues = new float[9];
    public final float[] iconPoints = new float[8];

    public final RectF boundsRect = new RectF();
    public final Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getWidth();

    public abstract int getHeight();

    // corner points of the unmapped bounds, mirrored horizontally when flipped
    public final void getBoundPoints(float[] dst) {
        // dst needs at least eight slots, filled with corners in the order top-left, top-right,
        // bottom-left, bottom-right. Width 100 and height 50 give {0,0,100,0,0,50,100,50}, or
        // {100,0,0,0,100,50,0,50} when flipped.
        if (!flipped) {
            dst[0] = 0;
            dst[1] = 0;
            dst[2] = getWidth();
            dst[3] = 0;
            dst[4] = 0;
            dst[5] = getHeight();
            dst[6] = getWidth();
            dst[7] = getHeight();
        }else{
            dst[0] = getWidth();
            dst[1] = 0;
            dst[2] = 0;
            dst[3] = 0;
            dst[4] = getWidth();
            dst[5] = getHeight();
            dst[6] = 0;
            dst[7] = getHeight();
        }
    }
}
