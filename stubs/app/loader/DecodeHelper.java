// Stand-in for Glide's DecodeHelper (its cache strategy only), as used by the unreferenced
// app/loader/LoadDataCallback.
package app.loader;

public final class DecodeHelper {
    public PdfPresenter presenter;
}
