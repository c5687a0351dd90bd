/*
 * Supplies the androidx SupportSQLiteOpenHelper for a configuration by handing its context, name,
 * callback and both storage and recovery flags straight to DatabaseHandle.
 */
package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper

class DatabaseFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return DatabaseHandle(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )
    }
}
