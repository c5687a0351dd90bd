// Stand-in for AdManageKit (com.github.i2hammad:ADManageKit, not served): its small native banner.
package com.i2hammad.admanagekit.admob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NativeBannerSmall extends AdViewFrame {
    public static int m;
    /** Ad unit id. */
    public String i;
    public FirebaseAnalytics c;

    public NativeBannerSmall(Context context) {
        this(context, null);
    }

    public NativeBannerSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows an ad loaded elsewhere. */
    public void a(NativeAd nativeAd) {
        showNative(nativeAd);
    }

    /** Loads and shows a native ad. */
    public void b(Activity activity) {
        c = FirebaseAnalytics.getInstance(activity);
        i = BannerAdView.DEFAULT_AD_UNIT_ID;
        loadNative(activity, i);
    }

    /** Fills an ad view with an ad. */
    public static void c(NativeAd nativeAd, View adView) {
        populate(nativeAd, adView);
    }
}
