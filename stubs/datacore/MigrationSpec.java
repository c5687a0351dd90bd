// Stand-in for the renamer name datacore.MigrationSpec: androidx.datastore's migration list
// holder as copied into app/datastore/DataStoreDelegate.kt (unreferenced). Holds its arguments.
package datacore;

import java.util.List;

public final class MigrationSpec {
    public final List<?> migrations;
    public final Object extra;

    public MigrationSpec(List<?> migrations, Object extra) {
        this.migrations = migrations;
        this.extra = extra;
    }
}
