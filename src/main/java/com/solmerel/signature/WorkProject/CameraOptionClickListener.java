/*
 * Handles a tap on the camera entry of the capture dialog by closing the dialog, then either
 * starting ScanDocument_Activity with request code 1004 when CAMERA is already granted, or asking
 * the platform for CAMERA with request code 200.
 */
package com.solmerel.signature.WorkProject;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.solmerel.signature.Activities.ScanDocument_Activity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;


import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

import java.util.List;

public final class CameraOptionClickListener implements View.OnClickListener {
    public final Icons_Activity activity;
    public final Dialog dialog;

    public CameraOptionClickListener(Icons_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the dialog is gone before the scanner screen or the permission prompt
        // appears.
        dialog.dismiss();
        Icons_Activity host = activity;
        // The Dexter check runs only when CAMERA is
        // already granted, so the report is not inspected.
        if (ContextCompat.checkSelfPermission(host, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            Dexter.withContext(host).withPermissions(new String[]{"android.permission.CAMERA"}).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    // Continuing the request lets Dexter go on to the system prompt instead of
                    // stopping at the rationale stage.
                    token.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    Icons_Activity host = activity;
                    Intent intent = new Intent(host, ScanDocument_Activity.class);
                    // Icons_Activity.onActivityResult only acts on codes 198 and 1001, so a 1004
                    // result goes only to the superclass there.
                    host.startActivityForResult(intent, 1004);
                }
            }).check();
        } else {
            // This branch only asks for the permission and starts nothing itself.
            ActivityCompat.requestPermissions(host, host.cameraPermissions, 200);
        }
    }
}
