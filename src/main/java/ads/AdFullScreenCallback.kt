/*
 * Reacts to a full-screen ad's lifecycle for a FullScreenAdManager. On dismissal it clears the
 * manager's ad, resets the class-level isShowingAd flag and requests a new ad. On display it sets
 * that flag. Both display and display-failure pass a bundle with the unit name to
 * firebaseAnalytics.a.
 */
package ads

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdFullScreenCallback(private val manager: FullScreenAdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.apply {
            // The dismissed ad is dropped before loadAd runs, so a new load never competes with
            // the stale reference.
            loadedAd = null
            FullScreenAdManager.isShowingAd = false
            loadAd()
        }
    }

    /**
     * Only reports; loadedAd and isShowingAd keep their values, so no reload starts here.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val bundle = Bundle().apply {
            putString("ad_unit_name", "YOUR_FULLSCREEN_AD_UNIT_ID")
            putString("ad_error_code", adError.code.toString())
        }
        manager.firebaseAnalytics.a(bundle, "ad_failed_to_load")
    }

    override fun onAdShowedFullScreenContent() {
        FullScreenAdManager.isShowingAd = true
        val bundle = Bundle().apply {
            putString("ad_unit_name", "YOUR_FULLSCREEN_AD_UNIT_ID")
        }
        manager.firebaseAnalytics.a(bundle, "ad_impression")
    }
}
