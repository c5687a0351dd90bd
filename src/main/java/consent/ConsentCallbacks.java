package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide consent state of the splash screen: the consent information and whether Mobile
 * Ads has been initialized (which happens once consent allows ad requests).
 */
public final class ConsentCallbacks {
    public static ConsentCallbacks instance;

    public AtomicBoolean adsInitialized;
    public ConsentInformation consentInformation;

    /** Mobile Ads initialization can take a while, so it runs off the main thread. */
    public static void initializeMobileAds(Activity activity) {
        new Thread(() -> MobileAds.initialize(activity,
                status -> Log.d("ConsentCallbacks", "Mobile Ads initialized"))).start();
    }
}
