// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the realtime HTTP client (never connects here).
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

public class ConfigRealtimeHttpClient {
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};
    /** Namespace. */
    public final String l = "firebase";

    /** The realtime URL of a namespace. */
    public String c(String namespace) {
        return "";
    }

    /** Sets the request headers of a connection. */
    public void j(HttpURLConnection connection, String installationId, String installationToken) {
    }
}
