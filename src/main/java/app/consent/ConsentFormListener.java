package app.consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.pool.MultiTaskHolder;
import consent.ConsentCallbacks;

/**
 * Runs when the consent form is dismissed, or at once when no form is needed. Once consent
 * allows ad requests, Mobile Ads is initialized (once per process) and the splash shows its ads.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentCallbacks consentCallbacks;
    public final MultiTaskHolder holder;
    public final Activity activity;

    public ConsentFormListener(ConsentCallbacks consentCallbacks, MultiTaskHolder holder, Activity activity) {
        this.consentCallbacks = consentCallbacks;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("ConsentFormListener", formError.getErrorCode() + ": " + formError.getMessage());
        }
        if (consentCallbacks.consentInformation.canRequestAds() && !consentCallbacks.adsInitialized.getAndSet(true)) {
            ConsentCallbacks.initializeMobileAds(activity);
            holder.refreshMainActivity();
        }
    }
}
