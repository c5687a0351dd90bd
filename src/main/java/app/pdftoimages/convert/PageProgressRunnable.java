/*
 * When run, sets the PDF-to-images progress title to the one-based page number over the page
 * count, and does nothing while the activity has no title view.
 */
package app.pdftoimages.convert;

import com.solmerel.signature.NewUI.pdftoimages.PdfToImagesActivity;

import java.util.Locale;

/** Shows "page / pages" in the progress dialog of PDF to images; page is zero-based. */
public final class PageProgressRunnable implements Runnable {
    public final PdfToImagesActivity activity;
    public final int page;
    public final int pageCount;

    public PageProgressRunnable(PdfToImagesActivity activity, int page, int pageCount) {
        this.activity = activity;
        this.page = page;
        this.pageCount = pageCount;
    }

    @Override
    public void run() {
        if (activity.titleView != null) {
            // Page 4 of 10 shows "5 / 10"; Math.min keeps an index at or past the end from showing
            // more than the count.
            activity.titleView.setText(String.format(Locale.getDefault(), "%d / %d", Math.min(page + 1, pageCount), pageCount));
        }
    }
}
