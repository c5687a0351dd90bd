/*
 * Maps the chosen night-mode string to an AppCompatDelegate mode, applies it through ThemeManager
 * and saves the choice under Nightmode with the editor that SettingsFragment hands in.
 */
package app.settings;

import android.content.SharedPreferences;

import java.io.Serializable;

import app.ThemeManager;
import androidx.appcompat.app.AppCompatDelegate;

/** Applies and stores the selected night mode. */
public final class NightModeListener implements androidx.preference.Preference.OnPreferenceChangeListener {
    public final SharedPreferences.Editor editor;

    public NightModeListener(SharedPreferences.Editor editor2) {
        this.editor = editor2;
    }

    @Override
    public boolean onPreferenceChange(androidx.preference.Preference preference, Object obj) {
        String str = (String) obj;
        int mode = Integer.parseInt(str);
        SharedPreferences.Editor editor = this.editor;
        // The stored numbers equal the AppCompatDelegate constants: -1 follow system, 1 no, 2 yes.
        // Any other integer changes nothing yet still returns true, so the preference keeps the
        // new value; a non-integer string throws.
        if (mode != -1) {
            if (mode != 1) {
                if (mode == 2) {
                    ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    editor.putInt("Nightmode", 2).apply();
                    return true;
                }
                return true;
            }
            ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            editor.putInt("Nightmode", 1).apply();
            return true;
        }
        ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        editor.putInt("Nightmode", -1).apply();
        return true;
    }
}
