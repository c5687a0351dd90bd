/*
 * Resumes the activity held by the given AdLoadHandler by calling its continueAfterAd once an ad
 * has been shown.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import ads.AdShownCallback;

public final class ActivityRefreshTask extends AdShownCallback {
    public final AdLoadHandler activity;

    public ActivityRefreshTask(AdLoadHandler activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShown() {
        activity.activity.continueAfterAd();
    }
}
