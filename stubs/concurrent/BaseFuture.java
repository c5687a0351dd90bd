// Stand-in for WorkManager's androidx.work.impl.utils.futures.AbstractFuture, whose state field and
// Cancellation marker are package-private; named only by dead branches of app/ui/DispatchRunnable.
package concurrent;

public class BaseFuture {
    public volatile Object value;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public static final class Cancelled {
    }
}
