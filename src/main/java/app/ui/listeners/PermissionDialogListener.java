/*
 * Handles a button press in a dashboard dialog, with the action code picking the response. Code 0
 * asks again for external storage read and write access. Any other code opens this app's page in
 * the system settings.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.files.ModelFile;
import com.solmerel.signature.Activities.Dashboard_Activity;

import java.util.ArrayList;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Dashboard_Activity activity;

    public PermissionDialogListener(Dashboard_Activity dashboard_Activity, int i) {
        this.action = i;
        this.activity = dashboard_Activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                ArrayList<ModelFile> arrayList = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity, "this$0");
                // The dashboard's own request code is passed so its permission-result callback can
                // match this request.
                dashboard_Activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, dashboard_Activity.permissionRequestCode);
                return;
            default:
                ArrayList<ModelFile> arrayList2 = Dashboard_Activity.sdCardDocs;
                Dashboard_Activity dashboard_Activity2 = this.activity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboard_Activity2, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI built from the app's package name opens the settings screen on
                // this app's details; the result returns to the dashboard under request code 1000.
                intent.setData(Uri.fromParts("package", dashboard_Activity2.getPackageName(), null));
                dashboard_Activity2.startActivityForResult(intent, 1000);
                return;
        }
    }
}
