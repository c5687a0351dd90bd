package util2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/**
 * Turns pictures upright: by a given angle, or by the orientation their file's EXIF data records.
 */
public final class ImageCorrector {
    private ImageCorrector() {
    }

    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap decoded from path, turned as the file's EXIF orientation says (6: 90, 3: 180, 8: 270 degrees). */
    public static Bitmap correctOrientation(String path, Bitmap bitmap) {
        int orientation;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return bitmap;
        }
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90f);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180f);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270f);
            default:
                return bitmap;
        }
    }
}
