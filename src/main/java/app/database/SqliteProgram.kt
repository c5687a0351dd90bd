/*
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface, forwarding each
 * binding call and close to the delegate unchanged. It is open so SqliteStatement can extend it
 * and reuse these binding methods.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteProgram(val delegate: SQLiteProgram) : SupportSQLiteProgram {
    /**
     * Parameter indices follow the SQLite rule of counting from 1.
     */
    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }
    override fun clearBindings() {
        delegate.clearBindings()
    }

    override fun close() {
        delegate.close()
    }
    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }
}
