// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): its component registrar, reduced to the factory the in-tree dispatcher calls.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public final class RemoteConfigRegistrar {
    private RemoteConfigRegistrar() {
    }

    public static FirebaseRemoteConfig a(Qualified<?> blockingExecutor, ComponentContainer container) {
        return FirebaseRemoteConfig.getInstance();
    }
}
