/*
 * Handles two choices in a bottom-sheet dialog of the signature screen, picked by the action int.
 * Action 0 hands the drawn signature to the document crop screen, and any other value saves it.
 * Both dismiss the sheet: the crop path does so after starting the activity, the save path before
 * saving.
 */
package app.signature.async;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.solmerel.signature.Activities.CropDocument_Activity;
import com.solmerel.signature.Activities.ScanSign.ScanSignActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.common.ImageCompressor;

public final class ScanSignOptionClickListener implements View.OnClickListener {

    public final int action;

    public final ScanSignActivity activity;

    public final BottomSheetDialog dialog;

    public ScanSignOptionClickListener(ScanSignActivity scanSignActivity, BottomSheetDialog bottomSheetDialog, int i) {
        this.action = i;
        this.activity = scanSignActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        ScanSignActivity scanSignActivity = this.activity;
        switch (action) {
            case 0:
                // Only the second export is kept, in ImageCompressor.cachedBitmap, and it is
                // stored before the crop activity starts.
                scanSignActivity.rasmContext.exportBitmap();
                ImageCompressor.cachedBitmap = scanSignActivity.rasmContext.exportBitmap();
                // Request code 1412 identifies this crop's answer when the result comes back to
                // the activity.
                scanSignActivity.startActivityForResult(new Intent(scanSignActivity, CropDocument_Activity.class), 1412);
                bottomSheetDialog.dismiss();
                return;
            default: {
                boolean openCvLoaded = ScanSignActivity.openCvLoaded;
                bottomSheetDialog.dismiss();
                try {
                    String[] strArr = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    // Storage permission is only needed up to Android 9
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && scanSignActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // requestPermissions is asynchronous, so the save below runs at once,
                        // before the user answers; on Android 10 and above no request is made.
                        scanSignActivity.requestPermissions(strArr, 101);
                    }
                    // The save uses the activity's lastFilePath, and any exception from the
                    // permission check or the save is printed and ends the click.
                    scanSignActivity.saveSignature(scanSignActivity.lastFilePath);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
