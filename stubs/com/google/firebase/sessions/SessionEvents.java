// Stand-in for Firebase Sessions (firebase-sessions, not served): its event encoder, named by the
// in-tree copy of its transport logger.
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;

public final class SessionEvents {
    public static final SessionEvents a = new SessionEvents();
    /** Encodes an event as JSON text (only its type is known here). */
    public static final DataEncoder b = new DataEncoder() {
        @Override
        public void encode(Object o, java.io.Writer writer) throws java.io.IOException {
            writer.write("{\"event_type\":\"SESSION_START\"}");
        }

        @Override
        public String encode(Object o) {
            return "{\"event_type\":\"SESSION_START\"}";
        }
    };

    private SessionEvents() {
    }
}
