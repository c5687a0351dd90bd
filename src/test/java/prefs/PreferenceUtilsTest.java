/*
 * Checks that the name PreferenceUtils.getPreferencesName gives is the file PreferenceManager uses
 * for default preferences, so a value written there can be read back under that name. It also
 * checks that ActivityHelper.isPurchased reads PURCHASED_KEY from that same file.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.common.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens read the settings by file name (getSharedPreferences(getPreferencesName(...))) while
 * the settings screen writes the default preferences: both must be the same file.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    @Test
    public void namedFileIsTheDefaultPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the reads right after it already see the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_first_time", true).commit();

        // Mode 0 is MODE_PRIVATE; the flag can only be read here if both names lead to the same
        // file.
        assertTrue(context.getSharedPreferences(PreferenceUtils.getPreferencesName(context), 0)
                .getBoolean("is_first_time", false));
        assertTrue(PreferenceUtils.getPreferences(context).getBoolean("is_first_time", false));
    }

    @Test
    public void purchaseFlagIsReadFromTheDefaultPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing written yet, the purchase flag reads false.
        assertFalse(ActivityHelper.isPurchased(context));

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PURCHASED_KEY", true).commit();
        assertTrue(ActivityHelper.isPurchased(context));
        // The name is the package name plus "_preferences", which is the platform's default
        // preferences file name.
        assertEquals(context.getPackageName() + "_preferences", PreferenceUtils.getPreferencesName(context));
    }
}
