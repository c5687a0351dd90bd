/*
 * Delegates to ActivityHelper.shareApp with the fragment's context cast to Activity, so the
 * fragment must be attached to an activity; returning true marks the click handled.
 */
package app.settings;

import android.app.Activity;

import androidx.preference.Preference;

import app.common.ActivityHelper;

/** Shares the app. */
public final class ShareAppClickListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ShareAppClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ActivityHelper.shareApp((Activity) fragment.context);
        return true;
    }
}
