// Stand-in for Firebase Realtime Database (firebase-database, not served): the holder of its App
// Check provider, named by the in-tree dispatcher.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import java.util.concurrent.atomic.AtomicReference;

public class AndroidAppCheckTokenProvider {
    public final AtomicReference<InteropAppCheckTokenProvider> b = new AtomicReference<>();
}
