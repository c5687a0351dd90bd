/*
 * Handles the OK button of the storage explanation dialog by asking for read and write storage
 * access. It uses request code 1, the same code as the direct request in PickImageClickListener.
 */
package app.ui;

import android.content.DialogInterface;

import com.solmerel.signature.WorkProject.Icons_Activity;

public final class RequestStoragePermissionListener implements DialogInterface.OnClickListener {
    public final Icons_Activity activity;

    public RequestStoragePermissionListener(Icons_Activity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }
}
