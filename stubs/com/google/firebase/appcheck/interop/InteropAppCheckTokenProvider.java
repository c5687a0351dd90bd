// Stand-in for Firebase App Check interop (firebase-appcheck-interop, not served): the provider
// type the in-tree dispatcher stores.
package com.google.firebase.appcheck.interop;

public interface InteropAppCheckTokenProvider {
}
