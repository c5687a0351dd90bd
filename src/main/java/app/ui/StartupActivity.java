package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.HostActivity;
import app.ThemeManager;

import compat.CompatDefaults;

import app.listeners2.PermissionChecker;

import preference.PreferenceUtils;

public class StartupActivity extends HostActivity {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getSharedPreferences(PreferenceUtils.getPrefsName(this), 0);
        ThemeManager.ThemeState themeState = ThemeManager.DEFAULT;
        int initialValue = CompatDefaults.INITIAL_VALUE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission of the request is checked again. An empty array, as from an
        // interrupted request, shows no dialog. A nonzero result means not granted.
        if (permissions.length > 0 && PermissionChecker.checkSelfPermission(this, permissions[0]) != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(2131952576);
            builder.setMessage(2131952000);
            AlertController.AlertParams params = builder.P;
            params.mIconId = 2131231498;
            // Positive opens the app settings and negative only dismisses. Neutral uses action 1,
            // which has no effect beyond the dialog closing.
            builder.setPositiveButton(getString(2131952813), new AppSettingsClickListener(this, 0));
            builder.setNegativeButton(getString(2131952461), new DismissClickListener(0));
            String string = getString(2131952650);
            AppSettingsClickListener neutralListener = new AppSettingsClickListener(this, 1);
            params.mNeutralButtonText = string;
            params.mNeutralButtonListener = neutralListener;
            builder.create().show();
        }
    }
}
