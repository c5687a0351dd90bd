/*
 * Holds the fragment and an action code fixed at construction; a click opens LanguagesActivity for
 * action 0 and SubscribeActivity for any other value, returning true either way.
 */
package app.settings;

import android.content.Intent;

import androidx.preference.Preference;

import com.solmerel.signature.Languages.LanguagesActivity;
import com.solmerel.signature.subscribe.SubscribeActivity;

/** Opens the language screen (action 0) or the subscription screen. */
public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference v) {
        // SettingsFragment passes 0 for the language entry and 1 for the removeads entry.
        switch (action) {
            case 0:
            {
                SettingsFragment settings = fragment;
                settings.startActivity(
                        new Intent(settings.getActivity(), LanguagesActivity.class)
                                .putExtra("fromsetting", true));
                return true;
            }
            default:
            {
                SettingsFragment settings2 = fragment;
                // This branch starts from the stored context, while action 0 uses getActivity();
                // both need the fragment to be attached.
                settings2.startActivity(new Intent(settings2.context, SubscribeActivity.class));
                return true;
            }
        }
    }
}
