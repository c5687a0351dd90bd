// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the realtime update listener. No realtime connection is made here, so it is never called.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
