// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.inject.Deferred;

public class AnalyticsDeferredProxy {
    /** Where events go once analytics is available: dropped here. */
    public volatile AnalyticsEventLogger eventLogger = bundle -> { };

    public AnalyticsDeferredProxy(Deferred<?> analyticsConnector) {
    }
}
