package listener;

import android.graphics.RectF;

import edit.EditListener;
import pdf.annotation.TextLayoutStyle;

/**
 * Redo side of comment and highlight edits (kind 13 add comment, 12 remove all comments, 11
 * highlight): the edit keeps no copy to put back, so redo leaves the page as it is.
 */
public final class CodeEditListener implements EditListener {
    public final int kind;

    public CodeEditListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAnnotationChanged(RectF bounds, int pageIndex, TextLayoutStyle style) {
    }

    @Override
    public void onCancelled() {
    }
}
