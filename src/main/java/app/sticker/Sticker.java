/*
 * Base for stickers shown in a sticker view. Subclasses supply the drawing, drawable, alpha and
 * intrinsic size, while this class holds the transform matrix, flip and lock flags and fixed-size
 * float arrays. fillCornerPoints derives the four local corners from getWidth, getHeight2 and the
 * flip flags, and getScale reads a scale factor out of a matrix.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    public boolean visible = true;
    public boolean flippedVertically, flippedHorizontally;
    /**
     * Eight-float arrays hold four (x, y) corners, in the order fillCornerPoints writes them.
     */
    public final float[] cornerPoints = new float[8];
    public final float[] tempPoints = new float[8];
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    public final RectF mappedBounds = new RectF();
    public final float[] point = new float[2];
    public final float[] mappedCorners = new float[8];
    public boolean locked;

    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public abstract int getWidth();

    public abstract int getHeight2();

    /**
     * Writes the corners as top-left, top-right, bottom-left, bottom-right. A horizontal flip
     * swaps x between 0 and width, and a vertical flip swaps y between 0 and height; e.g. width
     * 100, height 50 with a horizontal flip gives [100,0, 0,0, 100,50, 0,50]. The array must hold
     * at least eight values.
     */
    public final void fillCornerPoints(float stickerCornerPoints[]){
        if (!flippedHorizontally && !flippedVertically) {
            // Top Left
            stickerCornerPoints[0] = 0;
            stickerCornerPoints[1] = 0;
            // Top Right
            stickerCornerPoints[2] = getWidth();
            stickerCornerPoints[3] = 0;
            // Bottom Left
            stickerCornerPoints[4] = 0;
            stickerCornerPoints[5] = getHeight2();
            // Bottom Right
            stickerCornerPoints[6] = getWidth();
            stickerCornerPoints[7] = getHeight2();
        } else if (!flippedHorizontally){//vertical flip
            // Top Left
            stickerCornerPoints[0] = 0;
            stickerCornerPoints[1] = getHeight2();
            // Top Right
            stickerCornerPoints[2] = getWidth();
            stickerCornerPoints[3] = getHeight2();
            // Bottom Left
            stickerCornerPoints[4] = 0;
            stickerCornerPoints[5] = 0;
            // Bottom Right
            stickerCornerPoints[6] = getWidth();
            stickerCornerPoints[7] = 0;
        } else if (!flippedVertically){//Horizontal Flip
            // Top Left
            stickerCornerPoints[0] = getWidth();
            stickerCornerPoints[1] = 0;
            // Top Right
            stickerCornerPoints[2] = 0;
            stickerCornerPoints[3] = 0;
            // Bottom Left
            stickerCornerPoints[4] = getWidth();
            stickerCornerPoints[5] = getHeight2();
            // Bottom Right
            stickerCornerPoints[6] = 0;
            stickerCornerPoints[7] = getHeight2();
        } else {//vertical && Horizontal Flip
            // Top Left
            stickerCornerPoints[0] = getWidth();
            stickerCornerPoints[1] = getHeight2();
            // Top Right
            stickerCornerPoints[2] = 0;
            stickerCornerPoints[3] = getHeight2();
            // Bottom Left
            stickerCornerPoints[4] = getWidth();
            stickerCornerPoints[5] = 0;
            // Bottom Right
            stickerCornerPoints[6] = 0;
            stickerCornerPoints[7] = 0;
        }
    }

    public final void setMatrix(Matrix matrix) {
        // Copies the values, so later changes to the argument do not move the sticker.
        this.matrix.set(matrix);
    }

    public final float getScale(Matrix matrix) {
        // Reuses the matrixValues field as a buffer. A 90-degree rotation with scale 2 has
        // MSCALE_X 0 and MSKEW_Y 2, giving 2, so rotation does not change the result.
        matrix.getValues(matrixValues);
        // Scale taken from the length of the matrix's first column.
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }
    public void release() {
        // Release resources.
    }
}
