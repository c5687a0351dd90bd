package viewer;

/** Called by PDFView when a document can't be opened. */
public interface OnErrorListener {
    void onError(Throwable t);
}
