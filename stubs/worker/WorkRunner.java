// Stand-in for WorkManager's androidx.work.impl.WorkerWrapper, whose worker, work spec and result
// future are package-private; named only by a dead branch of app/pool/PendingTaskRunnable.
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkRunner {
    public static final String TAG = "WorkerWrapper";
    public SettableFuture future;
    public WorkSpec workSpec;
    public ListenableWorker worker;
}
