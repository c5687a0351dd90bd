package app.pdf.document;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

/** Draws the signature overlay's picture in the PDF view. */
public final class PageRenderer {
    public final View view;

    public PageRenderer(View view) {
        this.view = view;
    }

    public void refresh() {
        view.invalidate();
    }

    /** The part of the bitmap inside rect, scaled from rect's size to the bitmap's. */
    public Bitmap cropToRect(Rect rect, Bitmap bitmap) {
        int left = Math.max(0, Math.min(rect.left, bitmap.getWidth() - 1));
        int top = Math.max(0, Math.min(rect.top, bitmap.getHeight() - 1));
        int width = Math.max(1, Math.min(rect.width(), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(rect.height(), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
