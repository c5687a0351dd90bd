/*
 * Wraps the platform default thread factory and renames each thread it makes to
 * PlayBillingLibrary- followed by a running number.
 */
package app.pool;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * Starts at 1, and getAndIncrement hands out 1, 2, 3 in turn with no repeats, even across
     * concurrent calls.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        AtomicInteger atomicInteger = this.threadCount;
        Thread thread = defaultFactory.newThread(runnable);
        thread.setName("PlayBillingLibrary-" + atomicInteger.getAndIncrement());

        return thread;
    }
}
