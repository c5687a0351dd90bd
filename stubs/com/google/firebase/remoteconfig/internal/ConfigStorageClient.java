// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the file store behind a config cache. Configs are kept in memory here, so there is nothing
// on disk to clear.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    /** Clears the stored config. */
    public synchronized Void a() {
        return null;
    }
}
