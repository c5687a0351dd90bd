/*
 * Builds plain SQLite cursors, first letting the query object given at construction bind its
 * arguments into each compiled query; unlike the holder-based factory, it keeps that query object
 * directly.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class TrackingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SupportSQLiteQuery tracker;

    public TrackingCursorFactory(SupportSQLiteQuery registry) {
        this.tracker = registry;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Must run before the cursor is returned, since the cursor executes the query on its first
        // fill.
        this.tracker.bindTo(new SqliteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
