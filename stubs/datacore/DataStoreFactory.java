// Stand-in for the renamer name datacore.DataStoreFactory: the preferences store's construction
// arguments in androidx.datastore, as copied into app/datastore/DataStoreDelegate.kt
// (unreferenced). Holds its arguments.
package datacore;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import prefstore.FileProducer;

public final class DataStoreFactory {
    public final FileProducer fileProducer;
    public final List<MigrationSpec> migrations;
    public final Object corruptionHandler;
    public final CoroutineScope scope;

    public DataStoreFactory(FileProducer fileProducer, List<MigrationSpec> migrations, Object corruptionHandler,
                            CoroutineScope scope) {
        this.fileProducer = fileProducer;
        this.migrations = migrations;
        this.corruptionHandler = corruptionHandler;
        this.scope = scope;
    }
}
