/*
 * On click, makes sure the shared ConsentManager exists, then passes the host activity and a new
 * ConsentFormDismissListener to a consent SDK call.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;

import androidx.preference.Preference;

import com.google.android.gms.internal.consent_sdk.zza;

import graphics.ConsentManager;

/** Shows the privacy options form. */
public final class ConsentInfoClickListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ConsentInfoClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settings = fragment;
        Context context = settings.context;
        // Same lazy creation as in SettingsFragment, so whichever runs first creates the single
        // shared instance.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(context);
        }
        ConsentManager consentManager = ConsentManager.instance;
        // The cast needs the fragment to be hosted by an Activity, or it throws
        // ClassCastException.
        Activity activity = (Activity) settings.context;
        ConsentFormDismissListener listener = new ConsentFormDismissListener(this);
        consentManager.getClass();
        zza.zza(activity).zzc().zze(activity, listener);
        // Returning false leaves the click unhandled by this listener.
        return false;
    }
}
