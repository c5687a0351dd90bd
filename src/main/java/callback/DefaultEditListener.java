package callback;

import android.graphics.RectF;

import edit.EditListener;
import pdf.annotation.TextLayoutStyle;

/** Redo side of a comment text edit: nothing is kept to put back, so redo changes nothing. */
public final class DefaultEditListener implements EditListener {
    @Override
    public void onAnnotationChanged(RectF bounds, int pageIndex, TextLayoutStyle style) {
    }

    @Override
    public void onCancelled() {
    }
}
