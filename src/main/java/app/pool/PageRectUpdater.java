/*
 * Applies an annotation update for one page and tag. applyAnnotation finds the annotation by page
 * and tag, applies it, sets the page rectangle, refreshes the page and redraws the overlay.
 * showWarning shows a failed-save toast.
 */
package app.pool;

import android.graphics.RectF;

import com.solmerel.signature.R;

import app.annotation.HighlightDrawer;
import app.pdf.document.PdfAnnotationHelper;
import app.pdf2.ImageUtils;
import edit.AnnotationAction;

import java.util.ArrayList;

/**
 * applyAnnotation and showWarning cast view to HighlightDrawer. Only instances from the drawer
 * constructor support them, since the list constructor stores an ArrayList.
 */
public final class PageRectUpdater implements AnnotationAction {
    public final String tag;
    public final Object view;
    public final int pageIndex;

    public PageRectUpdater(int pageIndex, String tag, ArrayList view) {
        this.pageIndex = pageIndex;
        this.tag = tag;
        this.view = view;
    }

    @Override
    public final void applyAnnotation(RectF rectF) {
        // Every step goes through the drawer's view and the stored page index, so the lookup,
        // rectangle, refresh and redraw all target the same page.
        HighlightDrawer drawer = (HighlightDrawer) this.view;
        PdfAnnotationHelper helper = drawer.pdfView.annotationHelper;
        int pageIndex = this.pageIndex;
        helper.applyAnnotation(helper.findAnnotation(pageIndex, this.tag), pageIndex);
        drawer.pdfView.applyPageRect(pageIndex, rectF);
        drawer.pdfView.annotationHelper.refreshPage(pageIndex);
        drawer.pdfView.overlay.redraw();
    }

    @Override
    public final void showWarning() {
        ImageUtils.showToast(((HighlightDrawer) this.view).pdfView.getContext(), R.string.failed_save_append_retry);
    }

    public PageRectUpdater(HighlightDrawer drawer, int pageIndex, String tag) {
        this.view = drawer;
        this.pageIndex = pageIndex;
        this.tag = tag;
    }
}
