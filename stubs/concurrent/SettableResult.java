// Stand-in for WorkManager's androidx.work.impl.utils.futures.SettableFuture as the dead branches of
// app/ui/DispatchRunnable use it (with the package-private state of BaseFuture).
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableResult extends BaseFuture {
    public boolean setFuture(ListenableFuture future) {
        return false;
    }
}
