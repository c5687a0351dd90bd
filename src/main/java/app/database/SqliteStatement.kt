/*
 * Wraps a compiled platform SQLiteStatement for androidx callers. Binding is inherited from
 * SqliteProgram, which receives the same statement as its delegate, while executing and
 * single-value queries are forwarded here.
 */
package app.database

import android.database.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

class SqliteStatement(val statement: SQLiteStatement) : SqliteProgram(statement), SupportSQLiteStatement {
    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    override fun executeInsert(): Long {
        return statement.executeInsert()
    }

    override fun execute() {
        statement.execute()
    }

    override fun simpleQueryForLong(): Long {
        return statement.simpleQueryForLong()
    }

    override fun simpleQueryForString(): String? {
        return statement.simpleQueryForString()
    }
}
