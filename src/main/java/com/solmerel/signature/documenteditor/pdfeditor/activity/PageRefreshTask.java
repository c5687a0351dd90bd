/*
 * After an ad is shown, resets the activity's markup toolbar and then resumes the activity via
 * continueAfterAd.
 */
package com.solmerel.signature.documenteditor.pdfeditor.activity;

import ads.AdShownCallback;

public final class PageRefreshTask
        extends AdShownCallback {
    public final PDFViewActivity activity;

    public PageRefreshTask(PDFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShown() {
        activity.markupToolbar.reset();
        activity.continueAfterAd();
    }
}
