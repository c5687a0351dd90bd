/*
 * Repositions the overlay and redraws the edit field and PDF view; unlike the delayed passes, it
 * leaves keepRatio as it is.
 */
package app.pdf.document;

public final class UiRefreshRunnable implements Runnable {
    public final ShowOverlayRunnable parent;

    public UiRefreshRunnable(ShowOverlayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.overlay.refreshPage();
        parent.overlay.editText.invalidate();
        parent.overlay.host.pdfView.invalidate();
    }
}
