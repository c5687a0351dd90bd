// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public class CrashlyticsCore {
    public final CrashlyticsWorkers o;

    public CrashlyticsCore(Object... parts) {
        CrashlyticsWorkers workers = null;
        for (Object part : parts) {
            if (part instanceof CrashlyticsWorkers) {
                workers = (CrashlyticsWorkers) part;
            }
        }
        o = workers;
    }

    /** Starts the core; false: nothing to do here. */
    public boolean d(AppData appData, SettingsController settingsController) {
        return false;
    }
}
