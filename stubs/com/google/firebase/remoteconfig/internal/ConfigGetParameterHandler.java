// Stand-in for an internal class of Firebase Remote Config (firebase-config, not served), named by the in-tree code: the value reader (only its static part is named).
package com.google.firebase.remoteconfig.internal;

public class ConfigGetParameterHandler {
    public static int e;
}
