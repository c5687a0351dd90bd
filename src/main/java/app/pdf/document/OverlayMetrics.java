package app.pdf.document;

/** Sizes of the text box laid over a PDF page. */
public final class OverlayMetrics {
    private OverlayMetrics() {
    }

    /**
     * Widest the text box may grow in a view of viewWidth pixels: the view less the start and end
     * margins (given at zoom 1, scaled with the zoom), never below one pixel.
     */
    public static float maxTextWidth(float viewWidth, float zoom, float startMargin, float endMargin) {
        return Math.max(1f, viewWidth - (startMargin + endMargin) * zoom);
    }
}
