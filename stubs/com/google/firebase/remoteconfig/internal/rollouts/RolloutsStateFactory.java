// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: what builds the rollouts state of a config.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

public class RolloutsStateFactory {
    /** The rollouts of a config: none here. */
    public RolloutsState a(ConfigContainer container) throws FirebaseRemoteConfigException {
        return RolloutsState.EMPTY;
    }
}
