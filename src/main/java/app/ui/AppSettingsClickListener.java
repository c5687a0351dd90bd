/*
 * Handles a dialog button click on behalf of StartupActivity. Action 0 sends the user to the
 * system app-details screen for this package. Any other action starts nothing, and the dialog
 * closes itself after the click.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final StartupActivity activity;

    /**
     * StartupActivity passes action 0 for its positive button and action 1 for its neutral button.
     */
    public AppSettingsClickListener(StartupActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // Opens the system settings page of this app
                StartupActivity host = this.activity;
                int mode = StartupActivity.DEFAULT_MODE;
                // The "package" scheme plus the package name forms package:<name>, which tells the
                // settings screen which app to show.
                Uri uri = Uri.fromParts("package", host.getApplicationContext().getPackageName(), null);
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(uri);
                // The flag is needed because the activity is started
                // from the application context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.getApplicationContext().startActivity(intent);
                break;
            default:
                StartupActivity current = this.activity;
                int mode2 = StartupActivity.DEFAULT_MODE;
                current.getClass();
                break;
        }
    }
}
