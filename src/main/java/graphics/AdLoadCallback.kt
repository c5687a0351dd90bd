package graphics

import ads.AdState
import android.view.View
import app.selection.BillingManager
import com.i2hammad.admanagekit.admob.NativeBannerSmall

/**
 * Shows the intro slider's native ad ("SLIDER_AD") in the small banner once it is ready; premium
 * users get the banner hidden. tagPos is the slide the banner belongs to.
 */
class AdLoadCallback(
    val tagPos: Int,
    val nativBannShow: NativeBannerSmall
) : androidx.lifecycle.Observer<Map<String, AdState>> {
    override fun onChanged(value: Map<String, AdState>) {
        val state = value["SLIDER_AD"] ?: return
        if (BillingManager.getInstance().isPremium || state is AdState.Hidden) {
            nativBannShow.visibility = View.GONE
        } else if (state is AdState.Ready) {
            nativBannShow.a(state.nativeAd)
        }
    }
}
