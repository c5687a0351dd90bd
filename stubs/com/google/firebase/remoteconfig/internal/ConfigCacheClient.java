// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: a config cache (fetched, activated or defaults), kept in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public final ConfigStorageClient b = new ConfigStorageClient();
    /** The cached config, as a finished task. */
    public Task<ConfigContainer> c = Tasks.forResult(null);

    /** The cached config. */
    public synchronized Task<ConfigContainer> b() {
        return c;
    }

    /** Replaces the cached config. */
    public synchronized Task<ConfigContainer> e(ConfigContainer container) {
        c = Tasks.forResult(container);
        return c;
    }

    public synchronized ConfigContainer peek() {
        return c.isSuccessful() ? c.getResult() : null;
    }
}
