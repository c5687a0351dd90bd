/*
 * Glide bitmap transformation that rotates the whole source bitmap by a fixed number of degrees,
 * ignoring the requested output width and height.
 */
package app.pages;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

public final class RotateTransform extends BitmapTransformation {
    public final float degrees;

    public RotateTransform(float degrees) {
        this.degrees = degrees;
    }

    @Override // BitmapTransformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The degrees value is part of the cache key, so 90 and 180 degree rotations of the same
        // image are cached as separate entries.
        messageDigest.update(("rotate" + this.degrees).getBytes());
    }

    @Override // BitmapTransformation
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(this.degrees);
        int width = bitmap.getWidth();
        // Filtering is on. For 90 or 270 degrees the result swaps the source's width and height,
        // so a 400 by 300 bitmap becomes 300 by 400.
        return Bitmap.createBitmap(bitmap, 0, 0, width, bitmap.getHeight(), matrix, true);
    }
}
