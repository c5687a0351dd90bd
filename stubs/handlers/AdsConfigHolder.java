// Stand-in for the renamer name handlers.AdsConfigHolder: the default (no-op) corruption handler
// of androidx.datastore, as used by app/datastore/DataStoreDelegate.kt (unreferenced).
package handlers;

public final class AdsConfigHolder {
    public AdsConfigHolder() {
    }
}
