// Stand-in for AdManageKit (com.github.i2hammad:ADManageKit, not served): its medium native banner.
package com.i2hammad.admanagekit.admob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NativeBannerMedium extends AdViewFrame {
    public static int m;
    /** The views inside. */
    public final Binding b;
    /** Ad unit id. */
    public String c;
    public FirebaseAnalytics i;

    public NativeBannerMedium(Context context) {
        this(context, null);
    }

    public NativeBannerMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = binding;
    }

    /** Loads and shows a native ad. */
    public void a(Activity activity) {
        i = FirebaseAnalytics.getInstance(activity);
        c = BannerAdView.DEFAULT_AD_UNIT_ID;
        loadNative(activity, c);
    }

    /** Fills an ad view with an ad. */
    public static void b(NativeAd nativeAd, View adView) {
        populate(nativeAd, adView);
    }
}
