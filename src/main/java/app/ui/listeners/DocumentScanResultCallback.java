/*
 * Receives activity results for the dashboard, with the action code picking one of two handlers.
 * With code 0, a successful result opens the document viewer and closes the dashboard. Any other
 * code treats the result as a scan. It shows a failure toast unless the result is OK and
 * ImageCompressor holds a cached bitmap.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.common.ImageCompressor;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.DocumentViewer.DocumentViewerActivity;
import com.solmerel.signature.R;

import java.util.ArrayList;

import app.files.ModelFile;

public final class DocumentScanResultCallback implements ActivityResultCallback {
    public final int action;
    public final Dashboard_Activity activity;

    public DocumentScanResultCallback(Dashboard_Activity dashboard_Activity, int i) {
        this.action = i;
        this.activity = dashboard_Activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityResult, "result");
                // Only RESULT_OK proceeds; a cancelled or failed result leaves the dashboard as it
                // is.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    dashboard_Activity.startActivity(new Intent(dashboard_Activity, DocumentViewerActivity.class));
                    // Finishing the dashboard after starting the viewer removes it from the back
                    // stack.
                    dashboard_Activity.finish();
                    return;
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity2 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity2, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityResult2, "result");
                int i = activityResult2.getResultCode();
                // Success needs both an OK code and a bitmap already cached by ImageCompressor; an
                // OK result with no bitmap still falls through to the toast.
                if (i == Activity.RESULT_OK && ImageCompressor.cachedBitmap != null) {
                    return;
                }
                // The raw result code is appended. A cancelled scan shows the message followed by
                // " 0", and an OK result without a bitmap shows it followed by " -1".
                Toast.makeText(dashboard_Activity2, dashboard_Activity2.getString(R.string.failed_to_scan_document) + " " + i, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
