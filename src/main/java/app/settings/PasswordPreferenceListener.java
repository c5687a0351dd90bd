/*
 * Serves two preferences: SettingsFragment uses its change side on the password switch and its
 * click side on the rateus entry, each through its own instance.
 */
package app.settings;

import app.callbacks2.SelectorCallback;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.solmerel.signature.Password.Reset_Pin_Activity;

import java.io.Serializable;

import app.common.PrefsHelper;

import app.dialogs.OptionsDialog;

/** Handles the password switch change and shows the dialog on click. */
public final class PasswordPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;

    public PasswordPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(androidx.preference.Preference preference, Object serializable) {
        SettingsFragment settings = fragment;
        // Reset_Pin_Activity opens only when the switch turns on while no password_value is
        // stored; true is returned in every case, so the new value is stored whether or not a PIN
        // gets set.
        if (((Boolean) serializable).booleanValue()
                && PrefsHelper.getString(settings.getActivity(), "password_value") == null) {
            settings.startActivity(new Intent(settings.getActivity(), Reset_Pin_Activity.class));
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settings = fragment;
        Context context = settings.context;
        OptionsDialog.OptionsDialogBuilder optionsDialogBuilder =
                new OptionsDialog.OptionsDialogBuilder(context);
        // The OptionsDialog gets a SelectorCallback tagged 6 that holds this fragment; the builder
        // must be filled before the dialog is constructed from it.
        optionsDialogBuilder.callback = new SelectorCallback(6, settings);
        new OptionsDialog(context, optionsDialogBuilder).show();
        return true;
    }
}
