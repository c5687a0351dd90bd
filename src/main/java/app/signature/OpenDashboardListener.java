/*
 * Click handler that starts the dashboard activity from the signing activity and then dismisses
 * the page picker dialog.
 */
package app.signature;

import android.content.Intent;
import android.view.View;

import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Activities.SignatureActivities.SignOnPdfFiles;

public final class OpenDashboardListener implements View.OnClickListener {
    public final SignOnPdfFiles activity;

    public OpenDashboardListener(SignOnPdfFiles activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        SignOnPdfFiles activity = this.activity;
        // The signing activity is not finished here, so it stays on the back stack beneath the
        // dashboard; the dialog closes only after the start request.
        activity.startActivity(new Intent(activity, Dashboard_Activity.class));
        activity.pagePickerDialog.dismiss();
    }
}
