/*
 * Shows the PIN reset screen by inflating its layout and adding a PinFragment to the pin frame
 * layout, with the fragment pointed back at this activity as its host.
 */
package com.solmerel.signature.Password;

import app.common.ActivityHelper;

import androidx.fragment.app.FragmentManager;

import pin.PinFragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.solmerel.signature.R;
import com.i2hammad.admanagekit.admob.NativeBannerSmall;

import androidx.preference.PreferenceManager;

import app.HostActivity;

public class Reset_Pin_Activity extends HostActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int _int = 2131558493;
        setContentView(_int);
        Window window = getWindow();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isNotremoveAds = prefs!=null && prefs.getBoolean("PURCHASED_KEY", false);

        LinearLayout adLay = findViewById(R.id.ad_layout);


        NativeBannerSmall bannerSmall = findViewById(R.id.frameLayoutad);

        bannerSmall.b(this);

        Boolean resetRequested = ActivityHelper.resetRequested;

        PinFragment pinFragment = new PinFragment(0);
        // Set before the transaction commits, so the fragment already has its host when its own
        // lifecycle starts.
        pinFragment.hostActivity = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(com.solmerel.signature.R.id.pin_frame_layout, pinFragment, null);
        // commit schedules the add to run later on the main thread rather than inside onCreate.
        fragmentTransaction.commit();

    }

}
