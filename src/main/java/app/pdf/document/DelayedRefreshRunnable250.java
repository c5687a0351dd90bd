/*
 * Runs 250 ms after a resizing show: clears the host keepRatio flag, repositions the overlay, and
 * forces the edit field and PDF view to redraw.
 */
package app.pdf.document;

public final class DelayedRefreshRunnable250 implements Runnable {
    public final ShowOverlayRunnable parent;

    public DelayedRefreshRunnable250(ShowOverlayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.overlay.host.keepRatio = false;
        parent.overlay.refreshPage();
        parent.overlay.editText.invalidate();
        parent.overlay.host.pdfView.invalidate();
    }
}
