// Stand-in for WorkManager's androidx.work.impl.WorkerWrapper, whose worker result future is
// package-private; named only by a dead branch of app/ui/DispatchRunnable.
package work;

import concurrent.BaseFuture;

public class WorkTask {
    public BaseFuture resultFuture;
}
