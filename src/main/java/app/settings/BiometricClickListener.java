/*
 * Re-runs the weak-biometric availability check each time the switch is clicked, since enrollment
 * can change while settings stay open, and updates the switch's summaries, checked state and a
 * toast to match the result. It holds the fragment for strings, toasts and starting activities,
 * plus the manager and switch that SettingsFragment passes in.
 */
package app.settings;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import androidx.biometric.BiometricManager;

/** Re-checks biometric availability and offers enrollment when none is set up. */
public final class BiometricClickListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public final BiometricManager biometricManager;
    public final SwitchPreferenceCompat biometricPref;
    public final SettingsFragment fragment;

    public BiometricClickListener(SettingsFragment settingsFragment, BiometricManager biometricManager, SwitchPreferenceCompat biometricPref) {
        this.fragment = settingsFragment;
        this.biometricManager = biometricManager;
        this.biometricPref = biometricPref;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BiometricManager biometricManager = this.biometricManager;
        // Codes are BiometricManager constants: 0 success, 1 hardware unavailable, 11 none
        // enrolled, 12 no hardware; any other code falls through every branch and changes nothing.
        int authenticate = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        SwitchPreferenceCompat biometricPreference = biometricPref;
        SettingsFragment fragment2 = fragment;
        if (authenticate != 0) {
            if (authenticate == 1) {
                biometricPreference.setSummaryOff(
                        fragment2.getString(2131951762));
                Toast.makeText(
                                fragment2.getActivity(),
                                fragment2.getString(2131951762),
                                Toast.LENGTH_SHORT)
                        .show();
                biometricPreference.setChecked(false);
            } else if (authenticate == 11) {
                biometricPreference.setSummaryOff(
                        fragment2.getString(2131951759));
                biometricPreference.setChecked(false);
                Toast.makeText(
                                fragment2.getActivity(),
                                fragment2.getString(2131951759),
                                Toast.LENGTH_SHORT)
                        .show();
                // The enroll action and its authenticators extra exist from API 30 (R); on older
                // releases the switch just stays off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent enrollIntent = new Intent("android.settings.BIOMETRIC_ENROLL");
                    enrollIntent.putExtra(
                            "android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 32783);
                    // Request code 12 ties the result to SettingsFragment.onActivityResult, which
                    // turns the switch on only for RESULT_OK.
                    fragment2.startActivityForResult(enrollIntent, 12);
                }
            } else if (authenticate == 12) {
                biometricPreference.setSummaryOff(
                        fragment2.getString(2131951756));
                biometricPreference.setChecked(false);
                Toast.makeText(
                                fragment2.getActivity(),
                                fragment2.getText(2131951756),
                                Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // On success only the summaries are set; the checked state is left as the click made
            // it.
            biometricPreference.setSummaryOn(fragment2.getString(2131951761));
            biometricPreference.setSummaryOff(
                    fragment2.getString(2131951760));
        }
        // Returning false lets the click continue to the fragment's default preference handling.
        return false;
    }
}
