/*
 * Reads and writes the pages table through Room. Suspending methods hand their work to
 * CoroutinesRoom.execute with the caller's Continuation and return whatever it returns, and a true
 * flag runs the work inside a transaction. The synchronous read and delete call
 * assertNotSuspendingTransaction first, so they throw if called from within a suspending
 * transaction. Queries and statements taken from a pool are released in finally blocks.
 */
package app.document.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the pages table.
 */
public final class PageDaoImpl implements PageDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    /** DELETE FROM pages WHERE documentId = ? */
    public final DeleteSqlStatement deleteStatement;
    /** DELETE FROM pages WHERE pageId = ? */
    public final DeleteSqlStatement deletePageStatement;

    public PageDaoImpl(RoomDatabase database) {
        this.database = database;
        // The numbers choose the statement each helper holds; the comments on the delete fields
        // give their SQL.
        this.insertAdapter = new EntityInsertAdapter(database, 0);
        this.deleteStatement = new DeleteSqlStatement(database, 3);
        this.deletePageStatement = new DeleteSqlStatement(database, 2);
    }

    @Override
    public final Object insertPage(Page page, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new InsertDocumentCallable(this, page), continuation);
    }

    @Override
    public final ArrayList<Page> getPagesForDocument(int documentId) {
        // Pages come back ordered by pageNumber ascending, and a document with no pages gives an
        // empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pages WHERE documentId = ? ORDER BY pageNumber ASC", 1);
        query.bindLong(1, documentId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Columns are found by name, so the code does not depend on the column order of SELECT
            // *.
            int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
            int originalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalImageUri");
            int croppedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "croppedImageUri");
            int filteredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filteredImageUri");
            int documentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "documentId");
            int pageNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageNumber");
            ArrayList<Page> pages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The three image URIs may be NULL in the table and map to null, while the integer
                // columns are read directly.
                pages.add(new Page(cursor.getInt(pageIdIndex),
                        cursor.isNull(originalIndex) ? null : cursor.getString(originalIndex),
                        cursor.isNull(croppedIndex) ? null : cursor.getString(croppedIndex),
                        cursor.isNull(filteredIndex) ? null : cursor.getString(filteredIndex),
                        cursor.getInt(documentIdIndex), cursor.getInt(pageNumberIndex)));
            }
            return pages;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when a column is
            // missing and getColumnIndexOrThrow throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Object updatePageNumber(int pageId, int pageNumber, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // Compiled fresh on each call rather than pooled, so it is closed in finally after the
            // transaction ends.
            SupportSQLiteStatement statement = database.compileStatement("UPDATE pages SET pageNumber = ? WHERE pageId = ?");
            // Bind order follows the placeholders: 1 is the new pageNumber and 2 is the pageId, so
            // moving page 7 to position 3 binds 3, then 7.
            statement.bindLong(1, pageNumber);
            statement.bindLong(2, pageId);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public final void deletePagesForDocument(int documentId) {
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread, unlike the suspending methods.
        new DeletePageCallable(this, documentId).call();
    }

    @Override
    public final Object getPageById(int pageId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pages WHERE pageId = ?", 1);
        query.bindLong(1, pageId);
        // Runs outside a transaction (false) with a CancellationSignal, and the bound query is
        // passed on to PageLookupCallable.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PageLookupCallable(this, query), continuation);
    }

    @Override
    public final Object deletePage(int pageId, Continuation continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            SupportSQLiteStatement statement = deletePageStatement.acquire();
            statement.bindLong(1, pageId);
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                // The statement goes back to deletePageStatement for reuse even when the delete
                // throws.
                deletePageStatement.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
