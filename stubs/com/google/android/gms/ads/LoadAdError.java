// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served): the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** No ads are served here, so every load ends with this. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
