/*
 * Handles a click on a dialog button that starts the camera scan. It dismisses the dialog, then
 * either opens CameraActivity when camera permission is already granted, or asks the system for
 * the permission with request code 100.
 */
package com.solmerel.signature.Activities.ScanSign;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import java.util.List;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final ScanSignActivity activity;
    public final Dialog dialog;

    public CameraPermissionClickListener(ScanSignActivity scanSignActivity, Dialog dialog) {
        this.activity = scanSignActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes whichever branch runs.
        this.dialog.dismiss();
        boolean canEdit = ScanSignActivity.openCvLoaded;
        ScanSignActivity scanSignActivity = this.activity;
        // Dexter is used only when permission is already granted, so its report leads straight to
        // starting the camera screen.
        if (ContextCompat.checkSelfPermission(scanSignActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)
            Dexter.withContext(scanSignActivity)
                    .withPermissions("android.permission.CAMERA")
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continues the request without showing any rationale to the user.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // Starts the camera screen for a result with request code 2. The
                            // report is not inspected.
                            activity.startActivityForResult(new Intent(activity, CameraActivity.class), 2);
                        }
                    })
                    .check();
        else
            ActivityCompat.requestPermissions(scanSignActivity, scanSignActivity.cameraPermissions, 100);
    }
}
