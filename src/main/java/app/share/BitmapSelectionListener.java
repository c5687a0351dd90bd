package app.share;

import android.graphics.Bitmap;

import app.annotation.AnnotationType;

/** Receives the stamp, icon or shape picked in a picture sheet (ImageListAdapter). */
public interface BitmapSelectionListener {
    void onBitmapSelected(Bitmap bitmap, AnnotationType type);
}
