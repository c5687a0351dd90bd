/*
 * Reads and writes the documents and pages tables through Room for one AppDatabase_Impl. The
 * blocking methods assert they are not inside a suspending transaction and run on the caller's
 * thread. findDocumentById and updateDocumentType hand their work to callables run by
 * CoroutinesRoom, and observeDocument hands its work to the invalidation tracker. The reusable
 * statements and the insert adapter are built once in the constructor and borrowed for each call.
 * getDocumentWithPages reads a document row and then its pages through fillPages in one
 * transaction, so both reads see the same data.
 */
package app.document.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentDaoImpl implements DocumentDao {
    public final AppDatabase_Impl database;
    public final DeleteSqlStatement deletePagesStatement;

    public final DocumentInsertAdapter documentInsertAdapter;
    public final DocumentConverters lock = new DocumentConverters();

    public final UpdateSqlStatement updateDocumentStatement;

    /**
     * All three helpers prepare their statements against this same database and are shared by
     * every call on this DAO.
     */
    public DocumentDaoImpl(AppDatabase_Impl database) {
        this.database = database;
        this.documentInsertAdapter = new DocumentInsertAdapter(this, database);
        this.deletePagesStatement = new DeleteSqlStatement(database, 0);
        this.updateDocumentStatement = new UpdateSqlStatement(database, 0);
    }

    @Override
    public final Object findDocumentById(int i, Continuation continuation) {
        // Not released here. The query goes to DocumentByIdQuery, and the CancellationSignal
        // lets CoroutinesRoom.execute cancel it along with the coroutine.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE documentId = ?", 1);
        acquire.bindLong(1, (long) i);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new DocumentByIdQuery(this, acquire), continuation);
    }

    @Override
    public final Integer getPageCount(int i) {
        // MAX gives the highest page number, not a count of rows: pages numbered 1, 2 and 5 give
        // 5. A document with no pages still yields one row holding NULL, which the method returns
        // as null rather than 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(pageNumber) FROM pages WHERE documentId = ?", 1);
        acquire.bindLong(1, (long) i);
        AppDatabase_Impl appDatabase_Impl = this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(appDatabase_Impl, acquire, false);
        try {
            Integer valueOf = query.moveToFirst() && !query.isNull(0) ? query.getInt(0) : null;
            return valueOf;
        } finally {
            // Both steps run even when reading throws, so the cursor is closed and the pooled
            // query is returned on every path.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void deleteDocument(int i) {
        AppDatabase_Impl appDatabase_Impl = this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        DeleteSqlStatement deleteSqlStatement = this.deletePagesStatement;
        // The shared delete statement is borrowed and the id is bound as its single argument. It
        // goes back to deletePagesStatement in the outer finally, after endTransaction.
        SupportSQLiteStatement acquire = deleteSqlStatement.acquire();
        acquire.bindLong(1, (long) i);
        try {
            appDatabase_Impl.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Without this call endTransaction rolls the change back, which is what happens
                // when executeUpdateDelete throws.
                appDatabase_Impl.setTransactionSuccessful();
            } finally {
                appDatabase_Impl.endTransaction();
            }
        } finally {
            deleteSqlStatement.release(acquire);
        }
    }

    @Override
    public final long insertDocument(Document documentRecord) {
        AppDatabase_Impl appDatabase_Impl = this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        // The transaction opens before the statement is borrowed, so the statement is released on
        // both paths before endTransaction runs.
        appDatabase_Impl.beginTransaction();
        try {
            DocumentInsertAdapter documentInsertAdapter = this.documentInsertAdapter;
            SupportSQLiteStatement acquire = documentInsertAdapter.acquire();
            try {
                documentInsertAdapter.bind(acquire, documentRecord);
                // executeInsert returns the new row's id, or -1 if SQLite inserted no row, and
                // that value goes straight back to the caller.
                long executeInsert = acquire.executeInsert();
                documentInsertAdapter.release(acquire);
                appDatabase_Impl.setTransactionSuccessful();
                return executeInsert;
            } catch (Throwable th) {
                documentInsertAdapter.release(acquire);
                throw th;
            }
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }

    @Override
    public final LiveData<DocumentWithPages> observeDocument(int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE documentId = ?", 1);
        acquire.bindLong(1, (long) i);
        AppDatabase_Impl appDatabase_Impl = this.database;
        // The LiveData reruns DocumentWithPagesQuery whenever either table changes, because a
        // document's page list depends on both. The bound query is handed over and not released
        // here.
        return appDatabase_Impl.getInvalidationTracker().createLiveData(new String[]{"pages", "documents"}, new DocumentWithPagesQuery(this, acquire));
    }

    @Override
    public final DocumentWithPages getDocumentWithPages(int i) {
        DocumentWithPages documentWithPages;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM documents WHERE documentId = ?", 1);
        acquire.bindLong(1, (long) i);
        AppDatabase_Impl appDatabase_Impl = this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        // A single transaction covers both the documents query and the pages query inside
        // fillPages, so the document and its page list are read consistently.
        appDatabase_Impl.beginTransaction();
        try {
            Cursor query = DBUtil.query(appDatabase_Impl, acquire, true);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "documentId");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "documentName");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "defaultImageUri");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "document_type");
                // Maps each distinct documentId in the result to an empty list. fillPages then
                // appends that document's pages into these same list objects.
                LongSparseArray<ArrayList<Page>> longSparseArray = new LongSparseArray<>();
                while (query.moveToNext()) {
                    long j = query.getLong(columnIndexOrThrow);
                    // The indexOfKey check keeps a repeated id from replacing the list already
                    // created for it.
                    if (longSparseArray.indexOfKey(j) < 0) {
                        longSparseArray.put(j, new ArrayList<>());
                    }
                }
                // Rewinds the cursor after the key-collecting pass.
                query.moveToPosition(-1);
                fillPages(longSparseArray);
                if (query.moveToFirst()) {
                    int documentId = query.getInt(columnIndexOrThrow);
                    String documentName = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    String defaultImageUri = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                    String documentType = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                    // A NULL document_type throws here. A stored name that matches no DocumentType
                    // constant makes valueOf throw IllegalArgumentException, so every row needs a
                    // valid type.
                    Intrinsics.checkNotNullParameter(documentType, "value");
                    Document documentRecord = new Document(documentId, documentName, defaultImageUri, DocumentScanActivity.DocumentType.valueOf(documentType));
                    // The list is looked up by the same id column, so it holds the pages fillPages
                    // found for this document, or is empty when there are none.
                    ArrayList<Page> arrayList = longSparseArray.get(query.getLong(columnIndexOrThrow));
                    documentWithPages = new DocumentWithPages(documentRecord, arrayList);
                } else {
                    // When no row matches the id, the method returns null, but the transaction is
                    // still marked successful.
                    documentWithPages = null;
                }
                appDatabase_Impl.setTransactionSuccessful();
                return documentWithPages;
            } finally {
                query.close();
                acquire.release();
            }
        } finally {
            appDatabase_Impl.endTransaction();
        }
    }

    @Override
    public final Object updateDocumentType(int i, DocumentScanActivity.DocumentType documentType, Continuation<? super Unit> continuation) {
        // The true argument makes CoroutinesRoom run UpdateDocumentTypeTask inside a transaction;
        // the task receives the new type and the id.
        return CoroutinesRoom.execute(this.database, true, new UpdateDocumentTypeTask(this, documentType, i), continuation);
    }

    @Override
    public final ArrayList getAllDocuments() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * From documents", 0);
        AppDatabase_Impl appDatabase_Impl = this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(appDatabase_Impl, acquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "documentId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "documentName");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "defaultImageUri");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "document_type");
            // The list is presized to the row count, so an empty table gives an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int documentId = query.getInt(columnIndexOrThrow);
                String documentName = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String defaultImageUri = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String documentType = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                // The same rule as in getDocumentWithPages applies: a null or unknown type name
                // makes the mapping throw.
                Intrinsics.checkNotNullParameter(documentType, "value");
                arrayList.add(new Document(documentId, documentName, defaultImageUri, DocumentScanActivity.DocumentType.valueOf(documentType)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    public final void fillPages(LongSparseArray<ArrayList<Page>> pagesByDocument) {
        // An empty key set issues no query at all.
        if (pagesByDocument.size() == 0) {
            return;
        }
        // Large key sets are queried in chunks of 999 keys
        if (pagesByDocument.size() > 999) {
            // 999 matches SQLite's default limit on bound parameters. Each batch shares its
            // ArrayList values with pagesByDocument, so pages added in a recursive call land in
            // the caller's lists. For example, 2,500 keys give three calls with 999, 999 and 502
            // keys. clear drops only the batch's entries, not the lists.
            LongSparseArray<ArrayList<Page>> batch = new LongSparseArray<>(999);
            int size = pagesByDocument.size();
            int index = 0;
            int batchCount = 0;
            while (index < size) {
                batch.put(pagesByDocument.keyAt(index), pagesByDocument.valueAt(index));
                index++;
                if (++batchCount == 999) {
                    fillPages(batch);
                    batch.clear();
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                fillPages(batch);
            }
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `pageId`,`originalImageUri`,`croppedImageUri`,`filteredImageUri`,`documentId`,`pageNumber` FROM `pages` WHERE `documentId` IN (");
        int keyCount = pagesByDocument.size();
        // appendPlaceholders writes keyCount comma-separated question marks, so three keys give IN
        // (?,?,?). The keys are then bound to arguments 1 through keyCount in map order.
        StringUtil.appendPlaceholders(builder, keyCount);
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
        int argIndex = 1;
        for (int i = 0; i < pagesByDocument.size(); i++) {
            acquire.bindLong(argIndex, pagesByDocument.keyAt(i));
            argIndex++;
        }
        Cursor query = DBUtil.query(this.database, acquire, false);
        try {
            int documentIdIndex = CursorUtil.getColumnIndex(query, "documentId");
            // A result without a documentId column adds nothing, and the finally still closes the
            // cursor.
            if (documentIdIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                // Rows whose documentId has no entry in the map are skipped.
                ArrayList<Page> pages = pagesByDocument.get(query.getLong(documentIdIndex));
                if (pages != null) {
                    // Columns are read by position, which matches the fixed column order in the
                    // SELECT built above.
                    int pageId = query.getInt(0);
                    String originalImageUri = query.isNull(1) ? null : query.getString(1);
                    String croppedImageUri = query.isNull(2) ? null : query.getString(2);
                    String filteredImageUri = query.isNull(3) ? null : query.getString(3);
                    int documentId = query.getInt(4);
                    int pageNumber = query.getInt(5);
                    pages.add(new Page(pageId, originalImageUri, croppedImageUri, filteredImageUri, documentId, pageNumber));
                }
            }
        } finally {
            query.close();
        }
    }
}
