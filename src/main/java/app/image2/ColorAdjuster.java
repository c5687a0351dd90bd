/*
 * Returns a colour-adjusted copy of a bitmap: contrast scaling, then saturation, then a brightness
 * stretch about mid-grey are combined into one ColorMatrix and applied while drawing the input
 * onto a new bitmap of equal size and config.
 */
package app.image2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class ColorAdjuster {
  public static Bitmap adjustBitmap(Bitmap bitmap, float contrastLevel, float saturationLevel, float brightnessLevel) {
    // Inputs are clamped: contrast to 0.2–2, saturation to 0–2 and brightness to 0.5–2.
    float contrast = Math.min(Math.max(contrastLevel, 0.2f), 2.0f);
    float saturation = Math.min(Math.max(saturationLevel, 0.0f), 2.0f);
    float brightness = Math.min(Math.max(brightnessLevel, 0.5f), 2.0f);
    Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    Canvas canvas = new Canvas(createBitmap);
    ColorMatrix colorMatrix = new ColorMatrix();
    colorMatrix.setScale(contrast, contrast, contrast, 1.0f);
    ColorMatrix saturationMatrix = new ColorMatrix();
    saturationMatrix.setSaturation(saturation);
    colorMatrix.postConcat(saturationMatrix);
    float scale = 1.0f + brightness;
    // scale is 1 + brightness, so 1.5 to 3, and translate keeps mid-grey fixed: brightness 1 gives
    // scale 2 and translate -127.5, and 127.5 * 2 - 127.5 = 127.5.
    float translate = (-0.5f * scale + 0.5f) * 255.0f;
    float[] brightnessMatrix = {scale, 0.0f, 0.0f, 0.0f, translate, 0.0f, scale, 0.0f, 0.0f, translate, 0.0f, 0.0f, scale, 0.0f, translate, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    colorMatrix.postConcat(new ColorMatrix(brightnessMatrix));
    Paint paint = new Paint();
    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    return createBitmap;
  }
}
