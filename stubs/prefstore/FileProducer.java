// Stand-in for the renamer name prefstore.FileProducer: the file-producing lambda holder of
// androidx.datastore's preferences store, as copied into app/datastore/DataStoreDelegate.kt
// (unreferenced). Holds the lambda only.
package prefstore;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class FileProducer {
    public final int kind;
    public final Function0<File> produceFile;

    public FileProducer(int kind, Function0<File> produceFile) {
        this.kind = kind;
        this.produceFile = produceFile;
    }

    public File produce() {
        return produceFile.invoke();
    }
}
