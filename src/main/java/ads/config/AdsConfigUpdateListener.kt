package ads.config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class AdsConfigUpdateListener(val loader: AdsConfigLoader) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // Updates without this key are ignored. The reload runs once activation completes, whether
        // activation succeeded or failed.
        if (configUpdate.updatedKeys.contains("ads_json_strings")) {
            // Activate the fetched values, then reload the ads config from them
            loader.config.activate()
                .addOnCompleteListener { loader.loadAdsConfig() }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        // Update errors are ignored
    }
}
