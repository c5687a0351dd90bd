/*
 * Passes the fragment's stored context to ActivityHelper.openMoreApps on click and returns true,
 * marking the click as handled.
 */
package app.settings;

import app.common.ActivityHelper;

import androidx.preference.Preference;

/** Opens the "more apps" page. */
public final class MoreAppsClickListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public MoreAppsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ActivityHelper.openMoreApps(fragment.context);
        return true;
    }
}
