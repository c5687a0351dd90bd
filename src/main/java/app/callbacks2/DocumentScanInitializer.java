/*
 * Gives deferred access to the app's document database: when invoked, it returns
 * DocumentDatabase.getDatabase called with the wrapped DocumentScanActivity as the context.
 */
package app.callbacks2;

import app.document.db.DocumentDatabase;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentScanInitializer implements Function0 {
    public final DocumentScanActivity activity;

    public DocumentScanInitializer(DocumentScanActivity documentScanActivity) {
        this.activity = documentScanActivity;
    }

    @Override
    public final Object invoke() {
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        DocumentScanActivity documentScanActivity = this.activity;
        // The null check throws if the activity is null, so the database is never requested
        // without a context.
        Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

        return DocumentDatabase.getDatabase(documentScanActivity);
    }
}
