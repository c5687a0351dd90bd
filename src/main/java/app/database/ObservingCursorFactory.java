/*
 * Builds plain SQLite cursors for a database, first binding each query's arguments through the
 * registry kept in the given CursorHolder, with the compiled query wrapped as a SqliteProgram.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class ObservingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final CursorHolder holder;

    public ObservingCursorFactory(CursorHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Binding happens before the cursor exists because the cursor runs the query when it first
        // fills its window.
        this.holder.registry.bindTo(new SqliteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
