/*
 * Does the same keepRatio reset, reposition and redraw as the 250 ms pass, but ShowOverlayRunnable
 * posts it 50 ms after a resizing show.
 */
package app.pdf.document;

public final class DelayedRefreshRunnable50 implements Runnable {
    public final ShowOverlayRunnable parent;

    public DelayedRefreshRunnable50(ShowOverlayRunnable parent) {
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
