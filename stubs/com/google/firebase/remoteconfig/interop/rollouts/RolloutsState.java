// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the active rollouts (none here).
package com.google.firebase.remoteconfig.interop.rollouts;

public abstract class RolloutsState {
    public static final RolloutsState EMPTY = new RolloutsState() {
    };
}
