/*
 * onRequestPermissionsResult reacts to a refused permission with a dialog. The dialog offers a way
 * to this app's settings page, a dismiss button and a neutral button. onCreate opens the app's
 * private shared preferences, named by PreferenceUtils, after the base setup.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.HostActivity;
import app.ThemeManager;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.ContextCompat;

import prefs.PreferenceUtils;

public class StartupActivity extends HostActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSharedPreferences(PreferenceUtils.getPreferencesName(this), Context.MODE_PRIVATE);
        ThemeManager.ThemeState themeState = ThemeManager.DEFAULT;
        int initialValue = AppCompatDelegate.getDefaultNightMode();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission of the request is checked again. An empty array, as from an
        // interrupted request, shows no dialog.
        if (permissions.length > 0 && ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // Any request code reaches this dialog, since requestCode isn't checked.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(2131952576);
            builder.setMessage(2131952000);
            builder.setIcon(2131231498);
            // The positive button opens this app's settings page through action 0; the negative
            // button only dismisses.
            builder.setPositiveButton(getString(2131952813), new AppSettingsClickListener(this, 0));
            builder.setNegativeButton(getString(2131952461), new DismissClickListener(0));
            String string = getString(2131952650);
            // Action 1 takes the listener's default branch, which starts nothing. The AlertDialog
            // closes itself after the click, as it does for any of its buttons.
            AppSettingsClickListener neutralListener = new AppSettingsClickListener(this, 1);
            builder.setNeutralButton(string, neutralListener);
            builder.create().show();
        }
    }
}
