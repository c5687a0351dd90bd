// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics;

import com.google.firebase.components.Qualified;
import java.util.concurrent.ExecutorService;

public class CrashlyticsRegistrar {
    public static int c;
    /** Background executor. */
    public final Qualified<ExecutorService> a = Qualified.unqualified(ExecutorService.class);
    /** Blocking executor. */
    public final Qualified<ExecutorService> b = Qualified.unqualified(ExecutorService.class);
}
