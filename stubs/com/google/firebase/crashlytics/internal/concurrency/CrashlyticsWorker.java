// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.Executor;

public class CrashlyticsWorker {
    private final Executor executor;

    public CrashlyticsWorker(Executor executor) {
        this.executor = executor;
    }

    /** Submits a task. */
    public void a(Runnable runnable) {
        executor.execute(runnable);
    }
}
