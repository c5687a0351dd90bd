// Stand-in for androidx.camera.core.impl.utils.futures.ListFuture (CameraX internals, not
// served): the state app.camera.ui.DeferredAction's list branch reads. The stand-in camera never
// builds one.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike CameraX's ListFuture, which takes input futures and an executor and completes with their
 * gathered results, this stub takes plain values, listens to nothing, and completes only when some
 * caller uses mResult.
 */
public class ListFuture<V> implements ListenableFuture<List<V>> {
    public List<V> mValues;
    public final boolean mAllMustSucceed;
    public final AtomicInteger mRemaining;
    public CallbackToFutureAdapter.Completer<List<V>> mResult;
    private final ListenableFuture<List<V>> mResultFuture;

    public ListFuture(List<V> values, boolean allMustSucceed) {
        mValues = values;
        mAllMustSucceed = allMustSucceed;
        mRemaining = new AtomicInteger(values.size());
        mResultFuture = CallbackToFutureAdapter.getFuture(completer -> {
            mResult = completer;
            return "ListFuture";
        });
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        mResultFuture.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return mResultFuture.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return mResultFuture.isCancelled();
    }

    @Override
    public boolean isDone() {
        return mResultFuture.isDone();
    }

    @Override
    public List<V> get() throws InterruptedException, ExecutionException {
        return mResultFuture.get();
    }

    @Override
    public List<V> get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return mResultFuture.get(timeout, unit);
    }
}
