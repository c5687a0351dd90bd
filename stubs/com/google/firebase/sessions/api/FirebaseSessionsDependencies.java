// Stand-in for Firebase Sessions (com.google.firebase:firebase-sessions, not served): the registry
// that the in-tree copy of the Crashlytics registrar hands its subscriber to. Nothing is kept.
package com.google.firebase.sessions.api;

public final class FirebaseSessionsDependencies {
    private FirebaseSessionsDependencies() {
    }

    /** Registers a sessions subscriber. */
    public static void d(Object subscriber) {
    }
}
