/*
 * Supplies an empty migration list, so a store built with it runs no preference migrations.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

internal object ContextConsumer : (Context) -> List<DataMigration<Preferences>> {

    override operator fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}
