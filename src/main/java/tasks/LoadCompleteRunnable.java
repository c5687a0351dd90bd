package tasks;

/**
 * Posted to the UI thread once the compress screen's PDF preview has loaded. The screen shows the
 * preview as it is, so there is no further step.
 */
public final class LoadCompleteRunnable implements Runnable {
    @Override
    public void run() {
    }
}
