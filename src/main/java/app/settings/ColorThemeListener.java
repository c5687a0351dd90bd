package app.settings;

import java.io.Serializable;

import theme.ThemeRegistry;
import theme.ThemeStyle;

/** Applies the dynamic theme for value 2, otherwise the blue theme. */
public final class ColorThemeListener implements androidx.preference.Preference.c_2 {
    public ColorThemeListener() {}

    @Override
    public void a(Serializable obj) {
        // Non-numeric values throw NumberFormatException. 2 selects the dynamic theme and every
        // other number selects blue.
        int themeValue = Integer.parseInt(obj.toString());
        if (themeValue == 2) {
            ThemeRegistry.apply(ThemeStyle.DYNAMIC);
        } else {
            ThemeRegistry.apply(ThemeStyle.BLUE);
        }
    }
}
