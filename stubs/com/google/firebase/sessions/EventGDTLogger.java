// Stand-in for Firebase Sessions (firebase-sessions, not served): its transport logger, named by
// the in-tree copy of its encoding step.
package com.google.firebase.sessions;

public final class EventGDTLogger {
    public static int b;
}
