// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the task that stores new settings (setConfigSettingsAsync's body).
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class a_2 implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final FirebaseRemoteConfigSettings settings;

    public a_2(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.i.setConfigSettings(settings);
        return null;
    }
}
