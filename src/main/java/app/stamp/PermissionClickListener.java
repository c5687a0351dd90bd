/*
 * Handles a button of the image watermark screen's storage permission dialog, choosing behavior by
 * the action code fixed at construction. Action 0 opens the system app-details settings page for
 * this package, and every other code asks the activity to request storage read and write
 * permissions again.
 */
package app.stamp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.solmerel.signature.Activities.WaterMark.ImageWatermarkActivity;

public final class PermissionClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final ImageWatermarkActivity activity;

    public PermissionClickListener(ImageWatermarkActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                Intent intentSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from the activity's own package name points the settings
                // screen at this app.
                Uri uriFromParts = Uri.fromParts("package", imageWatermarkActivity.getPackageName(), null);
                intentSettings.setData(uriFromParts);
                // Request code 1000 is what the activity's result callback receives when settings
                // closes.
                imageWatermarkActivity.startActivityForResult(intentSettings, 1000);
                break;
            }
            default:{
                ImageWatermarkActivity imageWatermarkActivity = activity;
                imageWatermarkActivity.requestPermissions(
                        new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                        imageWatermarkActivity.getPermissionRequestCode());
                break;
            }
        }
    }
}
