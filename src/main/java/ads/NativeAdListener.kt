/*
 * Bridges AdMob native-ad events into a NativeLarge instance: a failed load hides the container,
 * the ad view and the shimmer placeholder, and both a failure and an impression build a Bundle of
 * event data that is passed with an event name to nativeLarge.b, and only when b is not null.
 */
package ads

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.i2hammad.admanagekit.admob.NativeLarge

class NativeAdListener(
    private val nativeLarge: NativeLarge,
    private val adContainer: LinearLayout,
    private val adView: NativeAdView,
    private val shimmerLayout: ShimmerFrameLayout
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // All three views go GONE rather than INVISIBLE, so a failed ad takes no space in the
        // layout.
        adContainer.visibility = View.GONE
        adView.visibility = View.GONE
        shimmerLayout.visibility = View.GONE
        val adEventData = Bundle().apply {
            putString("ad_unit_name", "YOUR_AD_UNIT_ID")
            putString("ad_error_code", adError.code.toString())
        }
        nativeLarge.b?.a(adEventData, "ad_failed_to_load")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val adEventData = Bundle().apply {
            putString("ad_unit_name", "YOUR_AD_UNIT_ID")
        }
        nativeLarge.b?.a(adEventData, "ad_impression")
    }
}
