// Stand-in for WorkManager's androidx.work.impl.utils.SerialExecutorImpl, whose scheduleNext() is
// package-private; named only by a dead branch of app/ui/DispatchRunnable.
package tasks;

public class SerialTaskQueue {
    public void scheduleNext() {
    }
}
