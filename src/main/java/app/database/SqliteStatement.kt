package app.database

import android.database.sqlite.SQLiteStatement
import sqlite.ExecutableStatement

class SqliteStatement(val statement: SQLiteStatement) : SqliteProgram(statement), ExecutableStatement {
    override fun executeUpdateDelete(): Int {
        return statement.executeUpdateDelete()
    }

    /**
     * Returns the inserted row ID, or -1 if the insert failed.
     */
    override fun executeInsert(): Long {
        return statement.executeInsert()
    }
}
