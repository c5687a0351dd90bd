package com.solmerel.signature.documenteditor.pdfeditor.activity;

import ads.AdShownCallback;

/** After the ad shown on save, the viewer saves the edited document. */
public final class AdCompleteCallback extends AdShownCallback {
    public final PDFViewActivity.ToolbarListener host;

    public AdCompleteCallback(PDFViewActivity.ToolbarListener host) {
        this.host = host;
    }

    @Override
    public final void onAdShown() {
        host.activity.continueAfterAd();
    }
}
