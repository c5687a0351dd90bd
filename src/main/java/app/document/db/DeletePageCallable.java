/*
 * Runs the holder's shared delete statement once, inside a database transaction, with documentId
 * bound as its only argument, and returns the number of rows the statement changed, boxed as an
 * Integer.
 */
package app.document.db;

import androidx.sqlite.db.SupportSQLiteStatement;


import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class DeletePageCallable implements Callable {
    public final PageDaoImpl context;
    public final int documentId;

    public DeletePageCallable(PageDaoImpl holder, int i) {
        this.context = holder;
        this.documentId = i;
    }

    @Override
    public final Object call() {
        PageDaoImpl holder = this.context;
        DeleteSqlStatement pageQueries = holder.deleteStatement;
        AppDatabase_Impl appDatabase = (AppDatabase_Impl) holder.database;
        // The statement is borrowed from the holder's DeleteSqlStatement and handed back in the
        // outer finally, after the transaction has already ended.
        SupportSQLiteStatement acquire = pageQueries.acquire();
        acquire.bindLong(1, (long) this.documentId);
        Integer valueOf;
        try {
            appDatabase.beginTransaction();
            try {
                valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                // Success is marked only after the delete returns, so a throw leaves
                // endTransaction to roll it back.
                appDatabase.setTransactionSuccessful();
            } finally {
                appDatabase.endTransaction();
            }
        } finally {
            pageQueries.release(acquire);
        }
        return valueOf;
    }
}
