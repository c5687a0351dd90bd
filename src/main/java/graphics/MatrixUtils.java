package graphics;

import android.graphics.Matrix;

/**
 * Rotation matrices for turning bitmaps (Bitmap.createBitmap with a matrix).
 */
public final class MatrixUtils {

    private MatrixUtils() {
    }

    /** A matrix that rotates by degrees (positive is clockwise) about the origin. */
    public static Matrix rotationMatrix(float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return matrix;
    }
}
