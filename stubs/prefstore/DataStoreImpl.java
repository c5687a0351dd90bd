// Stand-in for the renamer name prefstore.DataStoreImpl: androidx.datastore's preferences store
// wrapper as copied into app/datastore/DataStoreDelegate.kt (unreferenced). Holds its factory.
package prefstore;

import datacore.DataStoreFactory;

public final class DataStoreImpl {
    public final DataStoreFactory factory;

    public DataStoreImpl(DataStoreFactory factory) {
        this.factory = factory;
    }
}
