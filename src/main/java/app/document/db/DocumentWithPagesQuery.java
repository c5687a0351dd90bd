/*
 * Loads one document together with its pages inside a single database transaction. The cursor is
 * scanned twice. The first pass gathers document ids, which are then handed to the DAO's
 * fillPages. The second pass maps the first row into a DocumentWithPages. The query is released
 * only when this object is finalized, not at the end of call.
 */
package app.document.db;

import android.database.Cursor;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DocumentWithPagesQuery implements Callable {
    public final DocumentDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    public DocumentWithPagesQuery(DocumentDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        DocumentDaoImpl daoImpl = this.database;
        androidx.room.RoomDatabase db = daoImpl.database;
        db.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(db, this.query, true);
            try {
                int documentIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "documentId");
                int nameIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "documentName");
                int imageUriIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "defaultImageUri");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "document_type");
                // Keys are document ids, and duplicates collapse to one key. For example, rows
                // with ids 7, 7 and 9 yield two entries, each starting with an empty list.
                androidx.collection.LongSparseArray<ArrayList<Page>> pagesByDocumentId = new androidx.collection.LongSparseArray<>();
                // First pass: collect the document ids so their pages can be loaded in one go.
                while (cursor.moveToNext()) {
                    long documentId = cursor.getLong(documentIdIndex);
                    if (!(pagesByDocumentId.indexOfKey(documentId) >= 0)) {
                        pagesByDocumentId.put(documentId, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                // Only ids present in the map are passed on, and the lists read back below are
                // this map's own, so this call must come before the second pass.
                daoImpl.fillPages(pagesByDocumentId);
                DocumentWithPages result = null;
                // Only the first row is mapped. With no rows the result stays null, and the
                // transaction is still marked successful.
                if (cursor.moveToFirst()) {
                    int documentId = cursor.getInt(documentIdIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    String imageUri = cursor.isNull(imageUriIndex) ? null : cursor.getString(imageUriIndex);
                    String typeName = null;
                    if (!cursor.isNull(typeIndex)) {
                        typeName = cursor.getString(typeIndex);
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNull(typeName, "value");
                    DocumentScanActivity.DocumentType type = DocumentScanActivity.DocumentType.valueOf(typeName);
                    Document document = new Document(documentId, name, imageUri, type);
                    ArrayList<Page> pages = pagesByDocumentId.get(cursor.getLong(documentIdIndex));
                    result = new DocumentWithPages(document, pages);
                }
                // Reached only when mapping succeeds. An exception skips it, so endTransaction
                // rolls the read transaction back.
                db.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
