// Stand-in for WorkManager's androidx.work.impl.utils.WorkForegroundRunnable, whose future and worker
// are package-private; named only by a dead branch of app/ui/DispatchRunnable.
package workers;

import androidx.work.ListenableWorker;

import concurrent.BaseFuture;

public class WorkForegroundRunnable {
    public BaseFuture future;
    public ListenableWorker worker;
}
