// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the settings store.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class ConfigMetadataClient {
    public final SharedPreferences a;

    public ConfigMetadataClient(SharedPreferences preferences) {
        a = preferences;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        a.edit().putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds()).commit();
    }
}
