/*
 * Opens the system image picker from a dialog button. On API 28 and below it first makes sure read
 * access to storage is granted. Without that access the user either sees an explanation whose OK
 * asks for permission, or is asked at once. Both paths ask for read and write storage under
 * request code 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.WorkProject.Icons_Activity;

import androidx.core.content.ContextCompat;

public final class PickImageClickListener implements View.OnClickListener {
    public final Icons_Activity activity;
    public final Dialog dialog;

    public PickImageClickListener(Icons_Activity b1, Dialog a) {
        this.activity = b1;
        this.dialog = a;
    }

    @Override
    public void onClick(View view) {
        // The choice dialog is closed before any picker or permission prompt appears.
        this.dialog.dismiss();
        int sdkInt = Build.VERSION.SDK_INT;
        Icons_Activity activity = this.activity;
        // API 28 (P) and lower check the runtime storage permission here; newer levels launch the
        // picker straight away.
        if (sdkInt <= Build.VERSION_CODES.P) {
            int zeroIndex = Icons_Activity.ZERO_INDEX;
            if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Request code 198 marks the picker result when it comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 198);
            } else if (activity.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") && activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                // The explanation shows only when rationale is wanted for both permissions. If
                // either says no, permission is requested directly.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("We need permission to load images from gallery");
                builder.setMessage("This app relies on write access to your images. We require access to this permission to load/save images from gallery .We don not save it on our server, Because it is not part of our plateform. For further read our privacy policy.");
                builder.setPositiveButton("OK", new RequestStoragePermissionListener(activity));
                builder.create().show();
            } else {
                activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        } else {
            activity.getClass();
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            activity.startActivityForResult(intent, 198);
        }
    }
}
