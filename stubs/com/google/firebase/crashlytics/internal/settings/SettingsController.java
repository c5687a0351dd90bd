// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal.settings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsController {
    public static SettingsController a(Object... parts) {
        return new SettingsController();
    }

    /** Loads the settings (none here). */
    public Task<Void> e(Object workers) {
        return Tasks.forResult(null);
    }
}
