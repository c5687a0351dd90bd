// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the realtime-update handler. No realtime connection is opened here, so its listeners are
// never called.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.ConfigUpdateListener;
import java.util.LinkedHashSet;
import java.util.Set;

public class ConfigRealtimeHandler {
    public final Set<ConfigUpdateListener> a = new LinkedHashSet<>();

    /** Starts listening for updates (nothing to connect to here). */
    public synchronized void a() {
    }
}
