/*
 * Serves DocumentScanActivity in two ways. It is the PermissionX explain-reason callback, which
 * shows a dialog explaining why storage permission is needed before the request is repeated. It is
 * also the result callback for a launcher that yields one Uri, which it forwards to the same
 * processUris method used for lists of uris.
 */
package app.callbacks2;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DocumentScanUriHandler implements ActivityResultCallback, ExplainReasonCallback {
    public final DocumentScanActivity activity;

    public DocumentScanUriHandler(DocumentScanActivity documentScanActivity) {
        this.activity = documentScanActivity;
    }

    @Override
    public void onExplainReason(ExplainScope multiTaskHolder, List list) {
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        DocumentScanActivity documentScanActivity = this.activity;
        Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

        // The scope is checked before any string resource is loaded, so a null scope fails without
        // showing a dialog.
        Intrinsics.checkNotNullParameter(multiTaskHolder, "scope");

        // The message text differs from the camera prompt in DocumentScanResultHandler, while the
        // confirm label video_handling and the cancel label are the same.
        String string = documentScanActivity.getString(R.string.storage_permission);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = documentScanActivity.getString(R.string.video_handling);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = documentScanActivity.getString(R.string.cancel);
        // The permission list comes first, then the storage-permission text, video_handling and cancel.
        multiTaskHolder.showRequestReasonDialog(list, string, string2, string3);
    }

    @Override
    public void onActivityResult(Object obj) {
        // The cast comes before the null test, so a result that is not a Uri throws
        // ClassCastException, while a null simply passes through to the check below.
        Uri uri = (Uri) obj;
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        DocumentScanActivity documentScanActivity = this.activity;
        Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

        // A null uri is ignored. Otherwise processUris gets kotlin.collections.CollectionsKt.listOf(uri), the same entry point
        // used for multi-select results.
        if (uri != null) {
            documentScanActivity.processUris(kotlin.collections.CollectionsKt.listOf(uri));
        }
    }
}
