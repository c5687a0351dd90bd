/*
 * Shows a held interstitial each time the whole app returns to the foreground. The constructor
 * registers for every activity's lifecycle, to track the current screen, and for the process
 * lifecycle, whose onStart marks a return to the foreground. onStart then shows the held ad on the
 * current screen, or starts a load for a later return if no ad is held.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

import app.selection.BillingManager;

/**
 * Shows a full-screen ad when the app comes back to the foreground. It follows the current
 * activity, skips the activities in disabledActivities, and skips one return when a screen has
 * just opened another app or a picker (activityStarted). Premium users get no ad.
 */
public final class FullScreenAdManager implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /** One flag for the whole process: an ad is on screen. */
    public static boolean isShowingAd;

    public final Application application;
    public final Set<Class<?>> disabledActivities = new HashSet<>();
    public final FirebaseAnalytics firebaseAnalytics;
    public InterstitialAd loadedAd;
    public boolean isLoadingAd;
    /** Set before a screen starts an outside activity, so the return from it shows no ad. */
    public boolean activityStarted;
    public Activity currentActivity;

    /**
     * Both registrations happen here, so callbacks start arriving as soon as the manager is built.
     */
    public FullScreenAdManager(Application application) {
        this.application = application;
        firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Skipped while a request is pending or an ad is already held, so at most one request is
        // in flight.
        if (isLoadingAd || loadedAd != null || BillingManager.getInstance().isPremium) {
            return;
        }
        isLoadingAd = true;
        InterstitialAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                loadedAd = interstitialAd;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoadingAd = false;
                Bundle bundle = new Bundle();
                bundle.putString("ad_unit_name", "YOUR_FULLSCREEN_AD_UNIT_ID");
                bundle.putString("ad_error_code", String.valueOf(loadAdError.getCode()));
                firebaseAnalytics.a(bundle, "ad_failed_to_load");
            }
        });
    }

    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || BillingManager.getInstance().isPremium) {
            return;
        }
        // With no ad yet, this return shows nothing, and the load started here serves a later
        // return.
        if (loadedAd == null) {
            loadAd();
            return;
        }
        loadedAd.setFullScreenContentCallback(new AdFullScreenCallback(this));
        loadedAd.show(activity);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // The flag skips exactly one return and is then cleared, so the next foreground return can
        // show an ad again.
        if (activityStarted) {
            activityStarted = false;
            return;
        }
        // The check matches the exact class, so a subclass of a disabled activity still gets ads
        // unless it is added itself.
        if (currentActivity != null && !disabledActivities.contains(currentActivity.getClass())) {
            showAdIfAvailable(currentActivity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, newly started activities do not replace currentActivity, so it
        // stays the app screen that was current before the ad.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only if it is still this activity, so a screen started later is not lost. A
        // destroyed screen is never passed to showAdIfAvailable.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
