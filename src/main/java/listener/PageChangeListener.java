package listener;

/** Called by PDFView when the shown page changes; page is zero-based. */
public interface PageChangeListener {
    void onPageChanged(int page);
}
