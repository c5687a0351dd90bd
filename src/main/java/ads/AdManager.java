/*
 * Keeps one interstitial ad loaded ahead in a process-wide singleton and shows it on request.
 * load() records the unit id and starts a request unless one is pending, an ad is already held or
 * the user is premium; it stores the ad when it arrives. show() hands the held ad the activity;
 * once the ad is closed, it clears the ad and loads the next one with the recorded unit id. Load
 * failures are logged and reported to analytics as "ad_failed_to_load".
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.click.CallbackDispatcher;
import app.selection.BillingManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's interstitial ads: one ad is loaded ahead and shown between screens. A show request
 * always ends in the callback: after the ad is closed, or at once when no ad is ready, it failed to
 * show, or the user is premium. Screens name the load and show calls in several ways; they all
 * come down to load() and show().
 */
public final class AdManager {
    public static final Companion Companion = new Companion();
    private static AdManager instance;

    public String adUnitId;
    public String adUnitName = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public FirebaseAnalytics firebaseAnalytics;
    public boolean isLoading;
    public InterstitialAd interstitialAd;

    public static final class Companion {
        public AdManager getInstance() {
            return AdManager.getInstance();
        }
    }

    /**
     * Synchronized so two threads asking at once cannot each create their own manager.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static AdManager manager() {
        return getInstance();
    }

    public void load(Context context, String unitId) {
        // The unit id is recorded even when no request follows, so show() can later reload with
        // it.
        adUnitId = unitId;
        // Analytics is fetched before any request starts, so the failure callback below always has
        // it.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        // These checks keep at most one request in flight and at most one ad held.
        if (isLoading || interstitialAd != null || BillingManager.getInstance().isPremium) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
                ad.setOnPaidEventListener(new CallbackDispatcher(12, AdManager.this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AdManager", "Failed to load interstitial ad: " + loadAdError.getMessage());
                isLoading = false;
                // With interstitialAd left null, the next load(), or a show() with no ad, starts a
                // new request.
                interstitialAd = null;
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_name", adUnitName);
                bundle.putString("ad_error_code", String.valueOf(loadAdError.getCode()));
                firebaseAnalytics.a(bundle, "ad_failed_to_load");
            }
        });
    }

    public void loadAd(Context context, String unitId) {
        load(context, unitId);
    }

    public void loadInterstitial(Context context, String unitId) {
        load(context, unitId);
    }

    public void loadInterstitialAd(Context context, String unitId) {
        load(context, unitId);
    }

    public void preloadInterstitialAd(Context context, String unitId) {
        load(context, unitId);
    }

    public void init(Context context, String unitId) {
        load(context, unitId);
    }

    public boolean isLoaded() {
        return interstitialAd != null;
    }

    public boolean isAdLoaded() {
        return isLoaded();
    }

    public boolean isInitialized() {
        return adUnitId != null;
    }

    /** Banners are views of their own (BannerAdView); nothing is held here for them. */
    public void showBanner(Activity activity, String unitId) {
        Log.d("AdManager", "No banner is served for " + unitId);
    }

    public void show(Activity activity, AdShownCallback callback) {
        InterstitialAd ad = interstitialAd;
        // Once the callback has run, a load starts for the next request, but only if load() was
        // called earlier to record a unit id.
        if (ad == null || BillingManager.getInstance().isPremium) {
            callback.onAdShown();
            if (adUnitId != null) {
                load(activity, adUnitId);
            }
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad is cleared before the callback runs, so a show request made inside the
                // callback does not reuse the ad that was just closed.
                interstitialAd = null;
                callback.onAdShown();
                load(activity, adUnitId);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // No reload is started after a failed show; the next show() that finds no ad
                // starts one.
                interstitialAd = null;
                callback.onAdShown();
            }
        });
        ad.show(activity);
    }

    public void showAd(Activity activity, AdShownCallback callback) {
        show(activity, callback);
    }

    public void showInterstitial(Activity activity, AdShownCallback callback) {
        show(activity, callback);
    }

    public void showInterstitialAd(Activity activity, AdShownCallback callback) {
        show(activity, callback);
    }

    public void showInterstitialAfterOpenFile(Activity activity, AdShownCallback callback) {
        show(activity, callback);
    }

    /** The callback gets whether an ad was shown. */
    public void showInterstitialAd(Activity activity, Function1<Boolean, Unit> onDone) {
        // Read before show() because closing the ad clears interstitialAd. For example, a loaded
        // ad for a free user gives true, even though the callback runs after the ad is gone.
        boolean adReady = interstitialAd != null && !BillingManager.getInstance().isPremium;
        show(activity, new AdShownCallback() {
            @Override
            public void onAdShown() {
                onDone.invoke(adReady);
            }
        });
    }
}
