package com.solmerel.signature.NewUI;

/**
 * Posted on every page change of the preview. It does nothing.
 */
public final class PageLoadedTask implements Runnable {
    @Override
    public final void run() {
        // Nothing to do on the UI thread after a page change.
    }
}
