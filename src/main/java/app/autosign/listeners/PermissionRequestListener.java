/*
 * Requests read and write external-storage permissions when a dialog button is pressed. The button
 * pressed is ignored. The request always uses code 1, which reaches the activity's
 * permission-result handler along with the grant results.
 */
package app.autosign.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.solmerel.signature.New_UI.AutoSign.AutoSignActivity;

/**
 * Requests storage permissions.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final AutoSignActivity activity;

    public PermissionRequestListener(AutoSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        activity.requestPermissions(permissions, 1);
    }
}
