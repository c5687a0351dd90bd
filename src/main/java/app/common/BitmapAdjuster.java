/*
 * Returns a new bitmap of the same size with its contrast scaled about mid-grey. value/20 is the
 * factor, so 40 doubles contrast: channel 200 becomes 272, clamped to 255, and 64 becomes 0. A
 * value of 0 gives flat grey. Alpha is left as it is.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Contrast of the crop screen's picture; the slider's starting value 20 leaves it unchanged. */
public final class BitmapAdjuster {
    private BitmapAdjuster() {
    }

    public static Bitmap adjust(Bitmap source, float value) {
        float contrast = value / 20f;
        float translate = 128f * (1f - contrast);
        ColorMatrix matrix = new ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0});
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
