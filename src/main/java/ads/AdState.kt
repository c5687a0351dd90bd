/*
 * States of a native ad slot; only Ready carries an ad and only Error a message.
 */
package ads

import com.google.android.gms.ads.nativead.NativeAd

sealed class AdState {
    object Loading : AdState()

    data class Error(val errorMessage: String) : AdState()
    object Idle : AdState()

    data class Ready(val nativeAd: NativeAd) : AdState()

    object Hidden : AdState()

}
