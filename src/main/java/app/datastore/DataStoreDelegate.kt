/*
 * Lazily builds one DataStoreImpl per delegate on the first property read, backed by a preferences
 * file named after name in the app's files directory. Double-checked locking on a volatile field
 * makes concurrent first reads share one instance.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import app.wrapper.TaggedWrapper
import datacore.DataStoreFactory
import datacore.MigrationSpec
import handlers.NoOpCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import prefstore.DataStoreImpl
import prefstore.FileProducer
import java.io.File
import kotlin.reflect.KProperty

internal class DataStoreDelegate(
    val name: String,
    private val corruptionHandler: TaggedWrapper?,
    private val produceFile: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) {
    private val lock = Any()

    @Volatile
    private var INSTANCE: DataStoreImpl?=null

    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStoreImpl {
       return INSTANCE?:synchronized(lock) {
                if(INSTANCE == null) {
                    // The application context is captured so the store keeps no reference to the
                    // calling Context. For name "settings" the file is
                    // files/datastore/settings.preferences_pb. A null corruptionHandler falls back
                    // to NoOpCorruptionHandler.
                    val applicationContext = thisRef.applicationContext
                    INSTANCE = DataStoreFactory(
                        FileProducer(0){
                            File(
                                applicationContext.filesDir,
                                "datastore/${name}.preferences_pb"
                            )
                        },
                        listOf(MigrationSpec(produceFile(applicationContext), null)),
                        corruptionHandler ?: NoOpCorruptionHandler(),
                        scope
                    ).run {
                            DataStoreImpl(this)
                        }
                }
                INSTANCE!!
        }
    }

}
