package consentform;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.pool.MultiTaskHolder;
import consent.ConsentCallbacks;

/**
 * Failure path of the splash consent update. The error is logged, and ads still start when the
 * consent already on record allows ad requests.
 */
public final class ConsentFormCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentCallbacks consentCallbacks;
    public final MultiTaskHolder holder;
    public final Activity activity;

    public ConsentFormCallback(ConsentCallbacks consentCallbacks, MultiTaskHolder holder, Activity activity) {
        this.consentCallbacks = consentCallbacks;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("ConsentFormCallback", formError.getErrorCode() + ": " + formError.getMessage());
        if (consentCallbacks.consentInformation.canRequestAds() && !consentCallbacks.adsInitialized.getAndSet(true)) {
            ConsentCallbacks.initializeMobileAds(activity);
            holder.refreshMainActivity();
        }
    }
}
