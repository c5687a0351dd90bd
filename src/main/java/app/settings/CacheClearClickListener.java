/*
 * On click, builds and shows a confirmation dialog for the held preference. Its positive button
 * clears three cache locations with SettingsFragment.deleteRecursive, then rewrites that
 * preference's summary from getCacheSize and shows a toast; the negative button only dismisses.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.preference.Preference;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;

/** Asks for confirmation, then clears the cache folders and refreshes the size summary. */
public final class CacheClearClickListener implements androidx.preference.Preference.OnPreferenceClickListener {
    public final Preference preference;
    public final SettingsFragment fragment;

    public CacheClearClickListener(SettingsFragment settingsFragment, Preference preference) {
        this.fragment = settingsFragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference it) {
        SettingsFragment settings = fragment;
        final Preference preference = this.preference;
        MaterialAlertDialogBuilder materialAlertDialogBuilder =
                new MaterialAlertDialogBuilder(settings.context);
        String string = settings.getString(2131951861);
        materialAlertDialogBuilder.setTitle(string);
        materialAlertDialogBuilder.setMessage(2131951862);
        DialogInterface.OnClickListener onClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Context context = fragment.context;
                        try {
                            File cacheDir = context.getCacheDir();
                            SettingsFragment.deleteRecursive(cacheDir);
                            SettingsFragment.deleteRecursive(context.getExternalCacheDir());
                            // getExternalFilesDir can return null when external storage is
                            // unavailable; deleteRecursive returns false for null, and the null
                            // check below guards the direct delete.
                            File externalFilesDir = context.getExternalFilesDir("pdfs");
                            SettingsFragment.deleteRecursive(externalFilesDir);
                            if (externalFilesDir != null) {
                                try {
                                    externalFilesDir.delete();
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example, if one locked file of 2048 bytes survives, the summary now
                        // shows that size rather than zero.
                        preference.setSummary(Formatter.formatFileSize(fragment.context, fragment.getCacheSize()));
                        Toast.makeText(fragment.context, fragment.getString(2131952012), Toast.LENGTH_SHORT).show();
                    }
                };
        materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, onClickListener);
        materialAlertDialogBuilder.setNegativeButton(
                2131951831,
                new CacheClearCancelListener());
        materialAlertDialogBuilder.create().show();
        // Returning false leaves the click unhandled here; the dialog buttons do the work.
        return false;
    }
}
