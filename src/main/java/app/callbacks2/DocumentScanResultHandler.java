/*
 * Routes DocumentScanActivity's permission, picker and task-failure callbacks back into that
 * activity. Each instance wraps the activity together with an int mode, and the mode only decides
 * which result shape onActivityResult expects. A PDF picked in mode 0 is shown a loading view,
 * handed to a background coroutine, and the activity then finishes with RESULT_OK. In any other
 * mode a list of uris goes straight to processUris. A task failure posts a runnable onto the UI
 * thread.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import app.common.DispatchRunnable;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import com.solmerel.signature.DocumentScanner.DocumentScanActivity;
import com.solmerel.signature.DocumentScanner.DocumentScanActivity.PdfPickedHandler;
import com.solmerel.signature.R;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for DocumentScanActivity. onForwardToSettings shows the camera-permission prompt.
 * onActivityResult handles a picked PDF uri in mode 0, or a uri list in any other mode. onFailure hands work back
 * to the UI thread.
 */
public final class DocumentScanResultHandler implements ForwardToSettingsCallback, OnFailureListener, ActivityResultCallback {
    public final DocumentScanActivity activity;
    /**
     * Only onActivityResult reads this: 0 means the result is a single Uri, and any other value
     * means it is a List of Uris. The permission and failure callbacks behave the same in every
     * mode.
     */
    public final int mode;

    public DocumentScanResultHandler(DocumentScanActivity documentScanActivity, int i) {
        this.mode = i;
        this.activity = documentScanActivity;
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List deniedList) {
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        Intrinsics.checkNotNullParameter(scope, "scope");

        // The settings dialog receives the denied permissions, the camera_permission text as its
        // message, video_handling as the confirm label and cancel as the dismiss label.
        String message = context.getString(R.string.camera_permission);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String positiveText = context.getString(R.string.video_handling);
        Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
        String negativeText = context.getString(R.string.cancel);
        scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText);
    }

    @Override
    public void onActivityResult(Object obj) {
        DocumentScanActivity documentScanActivity = this.activity;

        switch (this.mode) {
            case 0:

                DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");

                Uri uri = (Uri) obj;
                // With a null uri the content resolver is not queried, so type stays null and the
                // PDF check below fails.
                String type = uri != null ? documentScanActivity.getContentResolver().getType(uri) : null;

                // All three ternary branches are a string equality test against exactly
                // application/pdf. For example, a uri reporting image/jpeg, or one with no type,
                // skips the whole block, and the activity stays open with no result set.
                if ((type instanceof String ? type.contentEquals("application/pdf") : type instanceof String ? Intrinsics.areEqual(type, "application/pdf") : "application/pdf".equals(type))
                        && uri != null) {

                    // The loading view is made visible before the background work is launched.
                    documentScanActivity.getBinding().loadingView.setVisibility(View.VISIBLE);
                    Log.d("PDF_Processing", "uri=" + uri);

                    // launch returns at once and does not wait for PdfPickedHandler. The new scope
                    // on the IO dispatcher is created here and is not tied to the activity's
                    // lifecycle.
                    kotlinx.coroutines.BuildersKt.launch(
                            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new PdfPickedHandler(documentScanActivity, uri, null)
                    );

                    // This runs in the same call that created PdfPickedHandler: the loading view
                    // is hidden and RESULT_OK is set before finishing.
                    documentScanActivity.getBinding().loadingView.setVisibility(View.GONE);
                    documentScanActivity.setResult(Activity.RESULT_OK);
                    documentScanActivity.finish();
                }
                break;

            default:

                // The cast assumes the launcher in this mode delivers a List.
                List uris = (List) obj;
                DocumentScanActivity.DocumentType documentType2 = DocumentScanActivity.currentDocumentType;
                Intrinsics.checkNotNullParameter(documentScanActivity, "this$0");
                // A null list throws here before processUris is reached.
                Intrinsics.checkNotNullParameter(uris, "uris");
                documentScanActivity.processUris(uris);
                break;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        DocumentScanActivity.DocumentType documentType = DocumentScanActivity.currentDocumentType;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");

        // Nothing from the exception is passed on. The DispatchRunnable is built with the code 5
        // and the activity, and runOnUiThread runs it on the main thread.
        activity.runOnUiThread(new DispatchRunnable(5, activity));
    }
}
