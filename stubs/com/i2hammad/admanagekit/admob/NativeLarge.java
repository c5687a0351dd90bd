// Stand-in for AdManageKit (com.github.i2hammad:ADManageKit, not served): its large native ad view.
package com.i2hammad.admanagekit.admob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NativeLarge extends AdViewFrame {
    public static int c;
    /** The views inside. */
    public final Binding a;
    public FirebaseAnalytics b;

    public NativeLarge(Context context) {
        this(context, null);
    }

    public NativeLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = binding;
    }

    /** Loads and shows a native ad. */
    public void a(Activity activity) {
        b = FirebaseAnalytics.getInstance(activity);
        loadNative(activity, BannerAdView.DEFAULT_AD_UNIT_ID);
    }
}
