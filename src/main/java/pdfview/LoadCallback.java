package pdfview;

import android.app.Activity;

import listeners.CacheKind;

/**
 * Load-complete listener of the PDF preview on a tool screen (the protect screen). The screen
 * needs nothing more once its preview has loaded.
 */
public final class LoadCallback implements CacheKind {
    public final Activity activity;

    public LoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(int pageCount) {
    }
}
