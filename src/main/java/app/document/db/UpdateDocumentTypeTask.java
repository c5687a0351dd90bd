/*
 * Writes a new document type for one document id through the DAO's shared update statement. The
 * type's constant name is bound at position 1 and the id at position 2, then the update runs in a
 * transaction and Unit is returned.
 */
package app.document.db;

import kotlin.Unit;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import java.util.concurrent.Callable;

public final class UpdateDocumentTypeTask implements Callable {
    public final DocumentDaoImpl database;
    public final DocumentScanActivity.DocumentType documentType;
    public final int documentId;

    public UpdateDocumentTypeTask(DocumentDaoImpl database, DocumentScanActivity.DocumentType documentType, int documentId) {
        this.database = database;
        this.documentType = documentType;
        this.documentId = documentId;
    }

    @Override
    public final Object call() {
        DocumentDaoImpl dao = this.database;
        androidx.room.SharedSQLiteStatement sharedStatement = dao.updateDocumentStatement;
        androidx.room.RoomDatabase db = dao.database;
        // The statement is borrowed from the shared statement and must go back via release, which
        // the outer finally does even if the update throws.
        androidx.sqlite.db.SupportSQLiteStatement statement = sharedStatement.acquire();
        DocumentScanActivity.DocumentType type = this.documentType;
        kotlin.jvm.internal.Intrinsics.checkNotNull(type, "type");
        String typeName = type.name();
        if (typeName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, typeName);
        }
        statement.bindLong(2, this.documentId);
        Unit unit;
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Skipped when executeUpdateDelete throws, so endTransaction then rolls the change
                // back.
                db.setTransactionSuccessful();
                unit = Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return unit;
    }
}
