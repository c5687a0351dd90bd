package listeners;

/** Called by PDFView once a document is loaded, with its page count. */
public interface CacheKind {
    void onLoadComplete(int pageCount);
}
