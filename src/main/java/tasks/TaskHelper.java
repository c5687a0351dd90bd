package tasks;

/** Waiting on a task: the callback runs once the task has finished, whatever its outcome. */
public final class TaskHelper {
    private TaskHelper() {
    }

    public interface Callback {
        void onFinished();
    }
}
