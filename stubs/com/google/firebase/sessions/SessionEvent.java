// Stand-in for Firebase Sessions (firebase-sessions, not served): a session event, named by the
// in-tree copy of its transport logger.
package com.google.firebase.sessions;

public final class SessionEvent {
}
