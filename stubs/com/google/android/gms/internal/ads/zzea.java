// Stand-in for an internal class of Google Mobile Ads (play-services-ads, not served): its logger,
// the one member the in-tree helpers call.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzea {
    private zzea() {
    }

    public static void zzf(String tag, String message) {
        Log.w(tag, message);
    }
}
