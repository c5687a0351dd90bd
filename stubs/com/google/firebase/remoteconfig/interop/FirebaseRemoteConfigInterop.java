// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the interop other Firebase parts use to follow rollouts.
package com.google.firebase.remoteconfig.interop;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public interface FirebaseRemoteConfigInterop {
    /** Registers a rollouts subscriber. */
    void a(RolloutsStateSubscriber subscriber);
}
