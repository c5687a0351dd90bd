/*
 * Guards navigation from the dashboard to the sign-in screen behind storage permission. A click
 * starts SigninActivity with no transition animation when the target dashboard reports the
 * permission as granted. Otherwise it asks that dashboard to request the permission, so this
 * listener opens sign-in only once storagePermissionGranted is true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.files.ModelFile;
import com.solmerel.signature.Activities.Dashboard_Activity;
import com.solmerel.signature.Password.SigninActivity;

import java.util.ArrayList;

public final class SigninRedirectListener implements View.OnClickListener {
    /**
     * The dashboard whose permission flag is read and which starts the next screen; activity only
     * supplies the Intent's context, and both are null-checked on each click.
     */
    public final Dashboard_Activity targetActivity;
    public final boolean isPasswordNeeded;
    public final Dashboard_Activity activity;

    public SigninRedirectListener(boolean z, Dashboard_Activity dashboard_Activity, Dashboard_Activity dashboard_Activity2) {
        this.isPasswordNeeded = z;
        this.targetActivity = dashboard_Activity;
        this.activity = dashboard_Activity2;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
        Dashboard_Activity dashboard_Activity = this.targetActivity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity, "$this_run");
        Dashboard_Activity dashboard_Activity2 = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity2, "this$0");
        if (this.isPasswordNeeded) {
            if (dashboard_Activity.storagePermissionGranted) {
                dashboard_Activity.startActivity(new Intent(dashboard_Activity2, SigninActivity.class));
                // Passing 0 for both the enter and exit animations makes the switch to sign-in
                // immediate.
                dashboard_Activity.overridePendingTransition(0, 0);
                return;
            } else {
                // Without the permission nothing is opened; the dashboard handles the request, and
                // this click returns, so the user has to click again after granting it.
                dashboard_Activity.requestStoragePermission();
                return;
            }
        }
        if (dashboard_Activity.storagePermissionGranted) {
            dashboard_Activity.startActivity(new Intent(dashboard_Activity2, SigninActivity.class));
            dashboard_Activity.overridePendingTransition(0, 0);
        } else {
            dashboard_Activity.requestStoragePermission();
        }
    }
}
