/*
 * Any button of the dialog asks the system for external storage read and write access.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.solmerel.signature.Activities.PdfListActivity;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final PdfListActivity activity;

    public PermissionRequestListener(PdfListActivity pdfListActivity) {
        this.activity = pdfListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Request code 1 identifies this request when the result comes back to the activity's
        // permission-result callback.
        this.activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }
}
