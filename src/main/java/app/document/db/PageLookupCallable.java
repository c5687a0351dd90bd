/*
 * Runs a prepared query handed in by PageDaoImpl against the holder's database and turns the
 * result into at most one Page. The caller binds the query's arguments, and call then reads the
 * query, closes the cursor and releases the query.
 */
package app.document.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;


import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Maps only the first row of the given query to a Page, or returns null when there is no
 * row. It opens no transaction of its own.
 */
public final class PageLookupCallable implements Callable {
    public final PageDaoImpl context;
    public final RoomSQLiteQuery sqLiteQuery;

    public PageLookupCallable(PageDaoImpl holder, RoomSQLiteQuery roomSQLiteQuery) {
        this.context = holder;
        this.sqLiteQuery = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Object obj;
        AppDatabase_Impl appDatabase = (AppDatabase_Impl) this.context.database;
        RoomSQLiteQuery roomSQLiteQuery = this.sqLiteQuery;
        Cursor query = DBUtil.query(appDatabase, roomSQLiteQuery, false);
        try {
            // Columns are found by name, so the query may select them in any order. Each of the
            // six must be present, or getColumnIndexOrThrow throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "pageId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "originalImageUri");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "croppedImageUri");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "filteredImageUri");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "documentId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "pageNumber");
            if (query.moveToFirst()) {
                int i = query.getInt(columnIndexOrThrow);
                // The three URI columns may be NULL and then map to null fields. The three integer
                // columns are read without a null check.
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string3;
                if (query.isNull(columnIndexOrThrow4)) {
                    string3 = null;
                } else {
                    string3 = query.getString(columnIndexOrThrow4);
                }
                obj = new Page(i, string, string2, string3, query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6));
            } else {
                obj = null;
            }
            return obj;
        } finally {
            // The query is released after its single use, so each PageLookupCallable serves one
            // call and its query must not be run again.
            query.close();
            roomSQLiteQuery.release();
        }
    }
}
