/*
 * Reruns the overlay reposition and mirror capture when TextSyncWatcher posts it 250 ms after an
 * edit.
 */
package app.pdf.document;

public final class ChangeDelayRunnable implements Runnable {
    public final TextSyncWatcher watcher;

    public ChangeDelayRunnable(TextSyncWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        watcher.overlay.refreshPage();
        watcher.overlay.captureMirror();
    }
}
