/*
 * Hosts the settings screen: on first creation it adds SettingsFragment to its container, then
 * colours the action bar, enables the up button and starts the small native banner. When the
 * default shared preferences record a purchase, it retitles the remove-ads preference and hides
 * one view.
 */
package com.solmerel.signature.Activities;

import app.common.ActivityHelper;
import app.settings.SettingsFragment;

import android.content.SharedPreferences;
import android.content.res.Resources.Theme;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.preference.Preference;

import com.solmerel.signature.R;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;

import app.HostActivity;

public class Settings_Activity extends HostActivity {

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_settings);

        // Only on first creation; after a recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.settings_container, new SettingsFragment());
            ft.commit();
        }

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        NativeBannerSmall nativeBannerSmall = findViewById(R.id.nativeBannerSmall);
        nativeBannerSmall.b(this);

        TypedValue typedValue = new TypedValue();
        Theme theme = this.getTheme();
        // The attribute is resolved through references; if it cannot be resolved, the colour falls
        // back to 0, which as an ARGB value is fully transparent.
        boolean resolved = theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true);
        int colorLightPrimary = resolved ? typedValue.data : 0;

        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(colorLightPrimary));
        }

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Boolean purchased = ActivityHelper.purchased;
        SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        // Reads PURCHASED_KEY with a default of false, so an unset key counts as not purchased.
        if (preferences != null ? preferences.getBoolean("PURCHASED_KEY", false) : false) {
            Preference removeAdsPreference = SettingsFragment.removeAdsPreference;
            // A static reference held by SettingsFragment; when it is null the preference text is
            // left as it is, but the view below is still hidden.
            if (removeAdsPreference != null) {
                removeAdsPreference.setTitle(getString(2131952641));
                SettingsFragment.removeAdsPreference.setSummary(getString(2131952642));
                SettingsFragment.removeAdsPreference.setIcon(R.drawable.sign_planet2_24px);
            }
            findViewById(2131362098).setVisibility(View.GONE);
        }
    }
}
