// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: a rollouts subscriber.
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {
    void onRolloutsStateChanged(RolloutsState rolloutsState);
}
