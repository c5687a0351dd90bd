// Stand-in for AdManageKit (com.github.i2hammad:ADManageKit, not served): its banner view. No banner is served here: loading
// leaves the view empty and hidden.
package com.i2hammad.admanagekit.admob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BannerAdView extends AdViewFrame {
    public static final String DEFAULT_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public FirebaseAnalytics b;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadBanner. */
    public void a(Activity activity) {
        loadBanner(activity);
    }

    public void loadBanner(Activity activity) {
        b(activity, DEFAULT_AD_UNIT_ID, false);
    }

    /** Loads a (collapsible) banner for an ad unit. */
    public void b(Activity activity, String adUnitId, boolean collapsible) {
        b = FirebaseAnalytics.getInstance(activity);
        binding.shimmer.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }
}
