package ads

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.selection.BillingManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

/**
 * Native ads loaded ahead for named places ("LANGUAGE_AD", "SLIDER_AD", "DASHBOARD_AD"). Each
 * place has an entry with its AdState, and adState publishes every place's state to the screens
 * that show them. Premium users get Hidden instead of a load.
 */
object AdPreferences {
    const val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    class Entry {
        @Volatile
        var state: AdState = AdState.Idle
    }

    @JvmField
    val states = HashMap<String, Entry>()

    @JvmField
    val adState = MutableLiveData<Map<String, AdState>>(emptyMap())

    @JvmStatic
    fun preloadAd(context: Context, place: String) = loadAd(context, place)

    @JvmStatic
    fun loadAd(context: Context, place: String) {
        if (BillingManager.getInstance().isPremium) {
            setState(place, AdState.Hidden)
            return
        }
        val state = synchronized(states) { states.getOrPut(place) { Entry() }.state }
        if (state is AdState.Loading || state is AdState.Ready) {
            return
        }
        setState(place, AdState.Loading)
        AdLoader.Builder(context, AD_UNIT_ID)
            .forNativeAd { nativeAd -> setState(place, AdState.Ready(nativeAd)) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    setState(place, AdState.Error(adError.message))
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Drops the place's ad; the next screen loads a new one. */
    @JvmStatic
    fun release(place: String) {
        val state = synchronized(states) { states[place]?.state }
        if (state is AdState.Ready) {
            state.nativeAd.destroy()
        }
        if (state != null) {
            setState(place, AdState.Idle)
        }
    }

    private fun setState(place: String, state: AdState) {
        val snapshot = synchronized(states) {
            states.getOrPut(place) { Entry() }.state = state
            states.mapValues { it.value.state }
        }
        adState.postValue(snapshot)
    }
}
