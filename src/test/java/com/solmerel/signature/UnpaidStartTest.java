/*
 * Runs the splash screen, an ad banner, remote config and the subscribe screen with nothing
 * reachable, and checks that each one falls back. The BillingManager and AdManager singletons stay
 * unpaid and empty, the splash shows Next, and a purchase attempt writes no PURCHASED_KEY. The
 * singletons are read from their static instances after the main looper is idled, so they reflect
 * whatever work setup posted.
 */
package com.solmerel.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.i2hammad.admanagekit.admob.NativeBannerSmall;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solmerel.signature.Activities.Main_Activity;
import com.solmerel.signature.Languages.LanguagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;
import ads.AdPreferences;
import ads.AdState;
import app.selection.BillingManager;

/**
 * The app starts unpaid: billing can't reach Play here, no ad is served, so the splash takes its
 * no-ad path and shows Next, ad views stay empty, and remote config gives the app's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class UnpaidStartTest {

    @Test
    public void startIsUnpaidAndTakesTheNoAdPath() {
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BillingManager.getInstance().isPremium);
        // interstitialAd is a field of the AdManager singleton; null means no interstitial is
        // held.
        assertNull(AdManager.getInstance().interstitialAd);
        assertEquals(View.VISIBLE, main.nextButton.getVisibility());
        // LANGUAGE_AD is looked up in the static states map; if it was never registered, get
        // returns null and the getState call throws.
        assertFalse(AdPreferences.states.get("LANGUAGE_AD").getState() instanceof AdState.Ready);

        // Next must lead to the language screen; isPremium is checked again afterwards to show the
        // click did not change it.
        main.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LanguagesActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(BillingManager.getInstance().isPremium);
    }

    @Test
    public void adViewStaysEmpty() {
        Main_Activity host = Robolectric.buildActivity(Main_Activity.class).setup().get();
        NativeBannerSmall banner = new NativeBannerSmall(host);
        banner.b(host);
        shadowOf(Looper.getMainLooper()).idle();
        // The banner must end up GONE once all posted work has run.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void remoteConfigGivesTheAppsDefaults() {
        RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        // For a key with neither a default nor a fetched value, getString returns an empty string,
        // so a non-empty result shows that the app's defaults were set.
        String json = FirebaseRemoteConfig.getInstance().getString("ads_json_strings");
        assertFalse(json.isEmpty());
    }

    @Test
    public void purchaseAttemptEndsUnpaid() {
        com.solmerel.signature.subscribe.SubscribeActivity subscribe =
                Robolectric.buildActivity(com.solmerel.signature.subscribe.SubscribeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Monthly plan, then buy.
        subscribe.binding.cardThird.performClick();
        // animationView is clicked as the buy action, after the monthly card was chosen.
        subscribe.binding.animationView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BillingManager.getInstance().isPremium);
        // The key is read from the app's named preferences with false as the default, so a missing
        // key counts as unpaid.
        assertFalse(prefs.PreferenceUtils.getPreferences(subscribe).getBoolean("PURCHASED_KEY", false));
    }
}
