// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal.concurrency;

import java.util.concurrent.ExecutorService;

public class CrashlyticsWorkers {
    public static final Object d = new Object();
    /** The common worker. */
    public final CrashlyticsWorker a;

    public CrashlyticsWorkers(ExecutorService backgroundExecutor, ExecutorService blockingExecutor) {
        a = new CrashlyticsWorker(backgroundExecutor);
    }
}
