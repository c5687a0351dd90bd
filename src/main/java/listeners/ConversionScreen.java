package listeners;

/** Called by PDFView when the shown page changes; page is zero-based. */
public interface ConversionScreen {
    void onPageChanged(int page, int pageCount);
}
