package app.color;

import android.graphics.Bitmap;

import app.bitmap.BitmapSource;

/**
 * Told of the colour (and, on the PDF watermark screen, the opacity and the rendered watermark)
 * picked in a colour sheet.
 */
public interface ColorSelectionListener {
    default void onColorChanged(int color) {
    }

    default void onOpacityChanged(int opacity) {
    }

    default void onBitmapReady(Bitmap bitmap, BitmapSource source) {
    }
}
