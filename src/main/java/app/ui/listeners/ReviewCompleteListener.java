/*
 * Serves two callbacks bound to the dashboard. As an activity result callback it opens
 * pdfListIntent only when the launched screen returned RESULT_OK. As a Play tasks completion
 * listener it reads the ReviewInfo from a finished task. Both callbacks read the same captured
 * activity and keep no state of their own.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import kotlin.jvm.internal.Intrinsics;

import app.files.ModelFile;

import java.util.ArrayList;
import android.app.Activity;

public final class ReviewCompleteListener implements OnCompleteListener, ActivityResultCallback {

    public final Dashboard_Activity activity;

    public ReviewCompleteListener(Dashboard_Activity dashboard_Activity) {
        this.activity = dashboard_Activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object input) {
        // The callback parameter is untyped, so the input is cast to ActivityResult; any other
        // object would throw ClassCastException.
        ActivityResult result = (ActivityResult) input;
        ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
        Dashboard_Activity dashboard_Activity = this.activity;
        Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // Only a successful result opens pdfListIntent; a cancelled or
        // failed result does nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            dashboard_Activity.startActivity(dashboard_Activity.pdfListIntent);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
        Dashboard_Activity dashboard_Activity = this.activity;
        Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // getResult is called only after isSuccessful returns true, because on a failed task it
        // throws instead of returning a value.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        }
    }
}
