/*
 * Parses the "ads_json_strings" Remote Config value with Gson into AdsConfig and stores it in
 * AdsConfigHolder.AdsConfig2; any parse exception stores null instead.
 */
package ads.config

import com.solmerel.signature.Utils.AdsConfig
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import adsconfig.AdsConfigHolder

class AdsConfigLoader {

    val config: FirebaseRemoteConfig = Firebase.remoteConfig

    fun loadAdsConfig() {
        // Returns only activated values, which is why the update listener activates before calling
        // this.
        val jsonString: String = config.getString("ads_json_strings")

        val gson = Gson()

        AdsConfigHolder.AdsConfig2 = try {
            gson.fromJson(jsonString, AdsConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
