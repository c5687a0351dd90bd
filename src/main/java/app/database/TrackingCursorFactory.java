package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqlite.CursorRegistry;

public final class TrackingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final CursorRegistry tracker;

    public TrackingCursorFactory(CursorRegistry registry) {
        this.tracker = registry;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Every query that opens a cursor is registered with the tracker before its cursor is
        // built, so no cursor escapes the registry.
        this.tracker.register(new SqliteProgram(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
