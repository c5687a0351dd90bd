package app.pdf.document;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/** Draws the signature overlay's picture in the PDF view. */
public final class PageRenderer {
    public final View view;
    private boolean capturing;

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

    /** The overlay's cached drawing is dropped and the view drawn again. */
    public void clear() {
        view.invalidate();
    }

    /**
     * A picture of what the view shows inside rect (view coordinates), drawn into reuse when it
     * has the rect's size, else into a new bitmap; null for an empty rect or an unlaid view.
     */
    public Bitmap getRegionBitmap(Rect rect, Bitmap reuse) {
        // Called while the view draws (the magnifier): a nested capture gives null, not a loop.
        if (capturing || rect == null || rect.width() <= 0 || rect.height() <= 0 || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = reuse != null && !reuse.isRecycled() && reuse.isMutable()
                && reuse.getWidth() == rect.width() && reuse.getHeight() == rect.height()
                ? reuse : Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-rect.left, -rect.top);
        capturing = true;
        try {
            view.draw(canvas);
        } finally {
            capturing = false;
        }
        return bitmap;
    }
}
