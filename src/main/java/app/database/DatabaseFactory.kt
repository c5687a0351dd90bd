package app.database

import sqlite.OpenHelper

/**
 * Builds a DatabaseHandle from each configuration, passing every field through unchanged.
 */
class DatabaseFactory : OpenHelper.Factory {
    override fun create(configuration: OpenHelper.Configuration): OpenHelper {
        return DatabaseHandle(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLoss
        )
    }
}
