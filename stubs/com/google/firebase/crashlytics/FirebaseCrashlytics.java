// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): reports
// are not sent anywhere, only logged.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    FirebaseCrashlytics() {
    }

    public FirebaseCrashlytics(com.google.firebase.crashlytics.internal.common.CrashlyticsCore core) {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** getInstance, under the name some callers use. */
    public static FirebaseCrashlytics a() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.w("FirebaseCrashlytics", "non-fatal exception (not sent)", throwable);
    }

    /** recordException, under the name some callers use. */
    public void b(Throwable throwable) {
        recordException(throwable);
    }
}
