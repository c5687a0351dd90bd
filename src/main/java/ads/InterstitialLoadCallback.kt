/*
 * Handles the outcome of loading the splash interstitial. Either way it clears AdManager's
 * isLoading and stores the ad, or null on failure, on the manager. It then calls the splash
 * callback's onAdShown so the splash can proceed. A failure also passes the unit name and error
 * code to firebaseAnalytics.a.
 */
package ads

import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.listeners2.Logger2

class InterstitialLoadCallback(
    private val adManager: AdManager,
    private val splashCallback: AdShownCallback
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Logger2.log("Failed to load interstitial ad for splash: ", loadAdError.message, "AdManager")
        adManager.apply {
            isLoading = false
            // Null here tells later readers of interstitialAd that there is nothing to show.
            interstitialAd = null

            val bundle = Bundle().apply {
                putString("ad_unit_name", "YOUR_SPLASH_INTERSTITIAL_AD_UNIT_ID")
                putString("ad_error_code", loadAdError.code.toString())
            }
            firebaseAnalytics.a(bundle, "ad_failed_to_load")
        }
        // The splash continues whether or not an ad is available
        splashCallback.onAdShown()
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        adManager.apply {
            // The parameter shadows the property inside apply, so this is needed to assign the
            // manager's field.
            this.interstitialAd = interstitialAd
            isLoading = false
        }
        Log.d("AdManager", "Interstitial ad loaded for splash")
        // Runs after the ad is stored, so the splash side can read adManager.interstitialAd when
        // it continues.
        splashCallback.onAdShown()
    }

}
