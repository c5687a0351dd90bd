package app.document.db;

import android.database.Cursor;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

/**
 * Maps the first result row to a DocumentRecord, or returns null when the query matches no row.
 */
public final class DocumentByIdQuery implements Callable {
    public final DocumentDaoImpl database;
    public final room.Query query;

    public DocumentByIdQuery(DocumentDaoImpl database, room.Query query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        AppDatabase_Impl db = this.database.database;
        room.Query roomQuery = this.query;
        Cursor cursor = dbutil.DbUtil.query(db, roomQuery, false);
        try {
            int documentIdIndex = dbutil.CursorUtil.getColumnIndex(cursor, "documentId");
            int nameIndex = dbutil.CursorUtil.getColumnIndex(cursor, "documentName");
            int imageUriIndex = dbutil.CursorUtil.getColumnIndex(cursor, "defaultImageUri");
            int typeIndex = dbutil.CursorUtil.getColumnIndex(cursor, "document_type");
            DocumentRecord result;
            if (cursor.moveToFirst()) {
                int documentId = cursor.getInt(documentIdIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String imageUri = cursor.isNull(imageUriIndex) ? null : cursor.getString(imageUriIndex);
                String typeName = null;
                if (!cursor.isNull(typeIndex)) {
                    typeName = cursor.getString(typeIndex);
                }
                // A NULL document_type fails here. A name matching no constant makes valueOf throw
                // IllegalArgumentException.
                kotlin.jvm.internal.Intrinsics.checkNotNull(typeName, "value");
                DocumentScanActivity.DocumentType type = DocumentScanActivity.DocumentType.valueOf(typeName);
                result = new DocumentRecord(documentId, name, imageUri, type);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            // The query is released after the first call, so one instance is meant to run once.
            roomQuery.release();
        }
    }
}
