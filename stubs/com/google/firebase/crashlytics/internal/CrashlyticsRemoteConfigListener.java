// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public class CrashlyticsRemoteConfigListener implements RolloutsStateSubscriber {
    @Override
    public void onRolloutsStateChanged(RolloutsState rolloutsState) {
    }
}
