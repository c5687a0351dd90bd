// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.settings.SettingsController;

/** The core's background initialization (nothing to do here). */
public final class b_2 implements Runnable {
    public b_2(int kind, CrashlyticsCore core, SettingsController settingsController) {
    }

    @Override
    public void run() {
    }
}
