package edit;

import android.graphics.RectF;

import pdf.annotation.TextLayoutStyle;

/** Redo side of an edit: puts the change back on the page, then redraws. */
public interface EditListener {
    void onAnnotationChanged(RectF bounds, int pageIndex, TextLayoutStyle style);

    void onCancelled();
}
