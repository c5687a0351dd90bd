package app.common;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * DispatchRunnable kind 0 passes this in, and the status of each adapter is never checked.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // Nothing is done once the ads SDK has started.
    }
}
