// Stand-in for Firebase Realtime Database (firebase-database, not served): the holder of its auth
// provider, named by the in-tree dispatcher.
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.InternalAuthProvider;
import java.util.concurrent.atomic.AtomicReference;

public class AndroidAuthTokenProvider {
    public final AtomicReference<InternalAuthProvider> b = new AtomicReference<>();
}
