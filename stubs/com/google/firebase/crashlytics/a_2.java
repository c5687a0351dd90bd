// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics;

/** The breadcrumb source handed to the core. */
public final class a_2 {
    public a_2(AnalyticsDeferredProxy proxy) {
    }
}
