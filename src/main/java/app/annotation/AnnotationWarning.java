/*
 * Handles one annotation action on a single page. showWarning picks one of two string resources by
 * mode and shows it as a toast. applyAnnotation creates an annotation from key on pageIndex and
 * inserts that returned pointer. It then redraws the page region and the helper's page, and marks
 * the document changed.
 */
package app.annotation;

import android.graphics.RectF;

import edit.AnnotationAction;
import app.pdf.document.PdfAnnotationHelper;
import app.pdf2.ImageUtils;

public final class AnnotationWarning implements AnnotationAction {
    public final HighlightDrawer host;
    public final int pageIndex;
    public final String key;
    public final int mode;

    public AnnotationWarning(
        final HighlightDrawer host,
        final int pageIndex,
        final String key,
        final int mode
    ) {
        this.host = host;
        this.pageIndex = pageIndex;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public void showWarning() {
        int res;
        // Only mode 1 picks the first message; every other mode value, including 0 or negative,
        // gets the second.
        if (mode == 1) {
            res = 2131952453;
        } else {
            res = 2131952456;
        }
        ImageUtils.showToast(host.pdfView.getContext(), res);
    }

    @Override
    public void applyAnnotation(final RectF rect) {
        final PdfAnnotationHelper helper = host.pdfView.annotationHelper;
        final long annotationObjPtr = helper.createAnnotation(pageIndex, key);
        helper.insertAnnotation(annotationObjPtr, pageIndex);
        host.pdfView.refreshPage(pageIndex, rect);
        host.pdfView.annotationHelper.refreshPage(pageIndex);
        host.pdfView.changeTracker.markChanged();
    }
}
