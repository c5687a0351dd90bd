/*
 * Parses the new preference value as an integer and applies a theme through ThemeHelper; returning
 * true lets the preference store the value.
 */
package app.settings;

import java.io.Serializable;

import theme.ThemeHelper;
import theme.ThemeMode;

/** Applies the dynamic theme for value 2, otherwise the blue theme. */
public final class ColorThemeListener implements androidx.preference.Preference.OnPreferenceChangeListener {
    public ColorThemeListener() {}

    @Override
    public boolean onPreferenceChange(androidx.preference.Preference preference, Object obj) {
        // A value that is not an integer string throws NumberFormatException; "2" gives DYNAMIC,
        // while "0" or "1" give BLUE.
        int themeValue = Integer.parseInt(obj.toString());
        if (themeValue == 2) {
            ThemeHelper.applyTheme(ThemeMode.DYNAMIC);
        } else {
            ThemeHelper.applyTheme(ThemeMode.BLUE);
        }
        return true;
    }
}
