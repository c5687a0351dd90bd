/*
 * Wraps a single Page insert as a Callable that works on the holder's database and
 * EntityInsertAdapter. Each call opens and closes its own transaction, and the returned row id is
 * -1 if SQLite inserted no row.
 */
package app.document.db;

import androidx.sqlite.db.SupportSQLiteStatement;


import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Inserts one Page through the holder's insert adapter in its own transaction. It returns
 * the new row id as a Long.
 */
public final class InsertDocumentCallable implements Callable {
    public final PageDaoImpl context;
    public final Page document;

    public InsertDocumentCallable(PageDaoImpl holder, Page pageRecord) {
        this.context = holder;
        this.document = pageRecord;
    }

    @Override
    public final Object call() {
        PageDaoImpl holder = this.context;
        AppDatabase_Impl appDatabase = (AppDatabase_Impl) holder.database;
        appDatabase.beginTransaction();
        try {
            EntityInsertAdapter insertAdapter = holder.insertAdapter;
            Page pageRecord = this.document;
            // The statement is borrowed inside the transaction and released on both the success
            // path and the throwing path before endTransaction runs.
            SupportSQLiteStatement acquire = insertAdapter.acquire();
            try {
                insertAdapter.bind(acquire, pageRecord);
                Long valueOf = Long.valueOf(acquire.executeInsert());
                insertAdapter.release(acquire);
                // Success is marked only after executeInsert returns, so a throw rolls the insert
                // back when endTransaction runs.
                appDatabase.setTransactionSuccessful();
                return valueOf;
            } catch (Throwable th) {
                insertAdapter.release(acquire);
                throw th;
            }
        } finally {
            appDatabase.endTransaction();
        }
    }
}
