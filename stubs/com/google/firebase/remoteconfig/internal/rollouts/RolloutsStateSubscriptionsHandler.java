// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the rollouts subscribers.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class RolloutsStateSubscriptionsHandler {
    public final RolloutsStateFactory b = new RolloutsStateFactory();
    public final Executor c;
    public final Set<RolloutsStateSubscriber> d = Collections.synchronizedSet(new LinkedHashSet<>());

    public RolloutsStateSubscriptionsHandler(Executor executor) {
        c = executor;
    }
}
