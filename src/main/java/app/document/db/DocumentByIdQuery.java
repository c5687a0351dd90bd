/*
 * Runs a Room query for a document and turns at most one row into a Document, reading the four
 * document columns by name. Both the cursor and the query are released in the finally block, so
 * the query is given back after a single call.
 */
package app.document.db;

import android.database.Cursor;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Maps the first result row to a Document, or returns null when the query matches no row.
 */
public final class DocumentByIdQuery implements Callable {
    public final DocumentDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    public DocumentByIdQuery(DocumentDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        AppDatabase_Impl db = this.database.database;
        androidx.room.RoomSQLiteQuery roomQuery = this.query;
        Cursor cursor = androidx.room.util.DBUtil.query(db, roomQuery, false);
        try {
            // Columns are looked up by name rather than by position, so the mapping does not
            // depend on the column order in the query.
            int documentIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "documentId");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "documentName");
            int imageUriIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "defaultImageUri");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "document_type");
            Document result;
            if (cursor.moveToFirst()) {
                int documentId = cursor.getInt(documentIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String imageUri = cursor.isNull(imageUriIndex) ? null : cursor.getString(imageUriIndex);
                String typeName = null;
                if (!cursor.isNull(typeIndex)) {
                    typeName = cursor.getString(typeIndex);
                }
                // A null document_type throws here instead of producing a Document. valueOf
                // likewise throws for a name that matches no DocumentType constant.
                kotlin.jvm.internal.Intrinsics.checkNotNull(typeName, "value");
                DocumentScanActivity.DocumentType type = DocumentScanActivity.DocumentType.valueOf(typeName);
                result = new Document(documentId, name, imageUri, type);
            } else {
                result = null;
            }
            return result;
        } finally {
            // Closing the cursor and then releasing the query happens on a mapped row, on a null
            // result, and on any exception thrown during mapping.
            cursor.close();
            roomQuery.release();
        }
    }
}
