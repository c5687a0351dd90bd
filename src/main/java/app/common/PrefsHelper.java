/*
 * Thin static wrappers that read and write single values in the app's default SharedPreferences
 * for a given Context, fetching the preferences afresh on every call, so no state is held here.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

public final class PrefsHelper {
    public static String getString(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // When getDefaultSharedPreferences yields null, or the key is absent, null is returned rather than thrown.
        return sharedPreferences != null ? sharedPreferences.getString(key, null) : null;
    }
    public static void putBoolean( Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            // commit writes synchronously on the calling thread, and its success flag is
            // discarded.
            editor.commit();
        }
    }
    public static void putString( Context context, String key,  String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty or null key is silently skipped, unlike putBoolean, which writes any key it is
        // given.
        if (sharedPreferences != null && TextUtils.isEmpty(key) == false) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }
}
