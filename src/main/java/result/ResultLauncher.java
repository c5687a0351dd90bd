package result;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * An activity result launcher registered once (when the screen is created) whose result goes to
 * the callback set just before each launch.
 */
public final class ResultLauncher<I, O> {

    /** Told the result of the last launch. */
    public interface Callback<O> {
        void onResult(O result);
    }

    public final ActivityResultLauncher<I> launcher;
    public Callback<O> callback;

    public ResultLauncher(ActivityResultCaller caller, ActivityResultContract<I, O> contract) {
        this.launcher = caller.registerForActivityResult(contract, result -> {
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }
}
