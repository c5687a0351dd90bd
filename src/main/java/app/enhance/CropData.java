package app.enhance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.File;
import java.util.Map;

/**
 * One picture on the crop-and-filter pager: its file, the crop corners, rotation, the chosen
 * filter and the bitmaps made from it (original, fitted to the view, filtered, thumbnails).
 */
public final class CropData {
    /** Edge of a filter-button thumbnail, in pixels. */
    private static final int THUMB_SIZE = 160;

    public File file;
    public String name;
    public int position;
    /** Crop corners by index 0..3; bitmap or view coordinates depending on the step. */
    public Map<Integer, PointF> corners;
    public int rotation;
    public int lastRotation;
    /** Filter kinds as the pager stores them: 1 original, 2 auto levels, 3 lighten, 4 grey, 5 black and white, 7 sharp black and white, 8 enhance. */
    public int filterKind = 1;
    public int filterMode = 1;
    public int filterPass;
    public boolean showOriginal;
    public boolean ready;
    public boolean pendingDestroy;
    public boolean cropped;
    public boolean prepared;
    public boolean dirty;
    public boolean saved;
    public float width;
    public float height;
    public float viewWidth;
    public float viewHeight;
    public float previewWidth;
    public float previewHeight;
    public int targetWidth;
    public int targetHeight;
    public int displayWidth;
    public int displayHeight;
    public Bitmap bitmap;
    public Bitmap fitted;
    public Bitmap filtered;
    public Bitmap thumb1;
    public Bitmap thumb2;
    public Bitmap thumb3;
    public Bitmap thumb4;
    public Bitmap thumb5;
    public Bitmap thumb7;
    public Bitmap thumb8;

    /** The picture as read from file (read on first use). */
    public Bitmap getOriginal() {
        if ((bitmap == null || bitmap.isRecycled()) && file != null) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        return bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The picture rotated and scaled to the view. */
    public Bitmap getFitted() {
        return fitted;
    }

    public Bitmap getFiltered() {
        return filtered;
    }

    public Bitmap getFilteredBitmap() {
        return filtered;
    }

    public Bitmap getPreviewBitmap() {
        return fitted != null ? fitted : bitmap;
    }

    /** A small copy of the picture with filter kind applied, for the filter buttons. */
    public Bitmap createThumbnail(int kind) {
        Bitmap source = getOriginal();
        if (source == null) {
            return null;
        }
        float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(source.getWidth(), source.getHeight()));
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
        switch (kind) {
            case 2:
                return ImageFilters.autoLevels(small);
            case 3:
                return ImageFilters.lighten(small);
            case 4:
                return ImageFilters.grayscale(small);
            case 5:
                return ImageFilters.blackAndWhite(small);
            case 7:
                return ImageFilters.sharpBlackAndWhite(small);
            case 8:
                return ImageFilters.blendEnhance(small);
            default:
                return small;
        }
    }

    /** Frees the bitmaps; the file stays. */
    public void recycle() {
        for (Bitmap b : new Bitmap[]{bitmap, fitted, filtered}) {
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        bitmap = null;
        fitted = null;
        filtered = null;
    }

    public void clear() {
        recycle();
        thumb1 = thumb2 = thumb3 = thumb4 = thumb5 = thumb7 = thumb8 = null;
        corners = null;
    }
}
