/*
 * Posted by applyTextSize after a size change: captures the mirror bitmap and repositions the
 * overlay. When updateSize is set, it also shows the overlay and schedules refreshes at 50 ms, at
 * 250 ms and on the UI thread.
 */
package app.pdf.document;

public final class ShowOverlayRunnable implements Runnable {
    public final TextOverlay overlay;
    public final boolean updateSize;

    public ShowOverlayRunnable(TextOverlay overlay, boolean updateSize) {
        this.overlay = overlay;
        this.updateSize = updateSize;
    }

    @Override
    public final void run() {
        overlay.captureMirror();
        overlay.refreshPage();

        if (updateSize) {
            overlay.setOverlayVisible(true);
            overlay.editText.postDelayed(new DelayedRefreshRunnable50(this), 50L);
            overlay.editText.postDelayed(new DelayedRefreshRunnable250(this), 250L);
            overlay.host.pdfView.getActivity().runOnUiThread(new UiRefreshRunnable(this));
        }
    }
}
