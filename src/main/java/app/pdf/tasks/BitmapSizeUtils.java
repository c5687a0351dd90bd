package app.pdf.tasks;

import android.graphics.Bitmap;
import android.util.Size;

import imaging.DisplayLimits;

/* Scales a bitmap's size down to fit the given bounds once it reaches the size limits */
public final class BitmapSizeUtils {
    /**
     * Keeps the aspect ratio, so 4000x3000 into 1000x1000 uses scale 0.25 and gives 1000x750.
     * Sizes below both limits come back unchanged.
     */
    public static Size computeScaledSize(Bitmap bitmap, float f, float f2) {
        if (bitmap.getWidth() >= DisplayLimits.INSTANCE.getMaxWidth() || bitmap.getHeight() >= DisplayLimits.INSTANCE.getMaxHeight()) {
            float min = Math.min(f / bitmap.getWidth(), f2 / bitmap.getHeight());
            return new Size(Math.round(min * bitmap.getWidth()), Math.round(min * bitmap.getHeight()));
        }
        return new Size(bitmap.getWidth(), bitmap.getHeight());
    }
}
