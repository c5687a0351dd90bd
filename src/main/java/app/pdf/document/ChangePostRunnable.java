/*
 * Repositions the overlay and captures the mirror bitmap again on the next handler pass after a
 * text edit.
 */
package app.pdf.document;

public final class ChangePostRunnable implements Runnable {
    public final TextSyncWatcher watcher;

    public ChangePostRunnable(TextSyncWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        watcher.overlay.refreshPage();
        watcher.overlay.captureMirror();
    }
}
