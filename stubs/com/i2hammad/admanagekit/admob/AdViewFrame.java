// Stand-in for AdManageKit (com.github.i2hammad:ADManageKit, not served): the frame shared by its ad views: a container for
// the ad and a shimmer placeholder. No ads are served here, so a load ends with the view hidden
// and empty.
package com.i2hammad.admanagekit.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class AdViewFrame extends FrameLayout {
    /** The views inside an ad view. */
    public static final class Binding {
        /** The root of the ad view's content. */
        public final FrameLayout b;
        public final FrameLayout container;
        public final ShimmerFrameLayout shimmer;

        Binding(Context context) {
            b = new FrameLayout(context);
            container = new FrameLayout(context);
            shimmer = new ShimmerFrameLayout(context);
            container.setVisibility(View.GONE);
            b.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            b.addView(shimmer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    final Binding binding;

    AdViewFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = new Binding(context);
        addView(binding.b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Requests a native ad for this view; a failed load hides the view. */
    void loadNative(Context context, String adUnitId) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(this::showNative)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        binding.shimmer.setVisibility(View.GONE);
                        binding.container.setVisibility(View.GONE);
                        setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    void showNative(NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(getContext());
        populate(nativeAd, adView);
        binding.container.removeAllViews();
        binding.container.addView(adView);
        binding.container.setVisibility(View.VISIBLE);
        binding.shimmer.setVisibility(View.GONE);
    }

    static void populate(NativeAd nativeAd, View view) {
        NativeAdView adView = (NativeAdView) view;
        if (adView.getHeadlineView() instanceof TextView) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        if (adView.getBodyView() instanceof TextView) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (adView.getCallToActionView() instanceof TextView) {
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        adView.setNativeAd(nativeAd);
    }
}
