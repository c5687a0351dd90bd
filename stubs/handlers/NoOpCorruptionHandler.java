// Stand-in for androidx.datastore's NoOpCorruptionHandler (the default corruption handler), as used
// by app/datastore/DataStoreDelegate.kt (unreferenced).
package handlers;

public final class NoOpCorruptionHandler {
    public NoOpCorruptionHandler() {
    }
}
