// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the listener of banner and native ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }
}
