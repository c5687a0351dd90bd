// Stand-in for an internal part of Firebase Crashlytics (firebase-crashlytics, not served), named by the in-tree copy of its registrar and dispatchers; only what those name. Nothing here reports anything.
package com.google.firebase.crashlytics.internal.common;

public class BuildIdInfo {
    /** library, arch, build id */
    public final String a;
    public final String b;
    public final String c;

    public BuildIdInfo(String libraryName, String arch, String buildId) {
        a = libraryName;
        b = arch;
        c = buildId;
    }
}
