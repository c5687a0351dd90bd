/*
 * Binds a Document's fields into an insert-or-replace statement for the documents table, for use
 * by Room's insertion adapter.
 */
package app.document.db;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.database.AppDatabase_Impl;

public final class DocumentInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public final DocumentDaoImpl database;

    public DocumentInsertAdapter(DocumentDaoImpl documentDao, AppDatabase_Impl appDatabase) {
        super(appDatabase);
        database = documentDao;
    }

    @Override
    public final String createQuery() {
        // nullif turns a documentId of 0 into NULL, so a record with id 0 is not stored under key
        // 0. A nonzero id that already exists replaces that row.
        return "INSERT OR REPLACE INTO `documents` (`documentId`,`documentName`,`defaultImageUri`,`document_type`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        Document record = (Document) value;
        statement.bindLong(1, record.documentId);
        String name = record.documentName;
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String imageUri = record.defaultImageUri;
        if (imageUri == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, imageUri);
        }
        DocumentConverters lock = database.lock;
        DocumentScanActivity.DocumentType type = record.type;
        // A null type throws here, so rows written by this adapter carry a type name that valueOf
        // can read back.
        kotlin.jvm.internal.Intrinsics.checkNotNull(type, "type");
        String typeName = type.name();
        if (typeName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, typeName);
        }
    }
}
