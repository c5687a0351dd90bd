/*
 * Starts Reset_Pin_Activity whenever its preference is clicked, returning true to mark the click
 * handled.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.solmerel.signature.Password.Reset_Pin_Activity;

/** Opens the PIN reset screen. */
public final class ChangePasswordClickListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ChangePasswordClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settings = fragment;
        Context context = settings.context;
        // The context is the one stored in onAttach, so the fragment must be attached before this
        // click can start the screen.
        context.startActivity(new Intent(settings.context, Reset_Pin_Activity.class));
        return true;
    }
}
