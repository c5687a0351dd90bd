// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    public static final Logger a = new Logger();

    /** debug */
    public void b(String text, Throwable throwable) {
        Log.d("FirebaseCrashlytics", text, throwable);
    }

    /** error */
    public void c(String text, Throwable throwable) {
        Log.e("FirebaseCrashlytics", text, throwable);
    }

    /** info */
    public void d(String text) {
        Log.i("FirebaseCrashlytics", text);
    }

    /** verbose */
    public void e(String text) {
        Log.v("FirebaseCrashlytics", text);
    }

    /** warning */
    public void f(String text, Throwable throwable) {
        Log.w("FirebaseCrashlytics", text, throwable);
    }
}
