/*
 * Performs one of four actions on a Pdf2DocActivity, chosen by the kind passed at construction.
 * Kind 0 passes the activity to the AdManager singleton's showAd, with a CropPageSelection of kind
 * 0 as the follow-up. Kind 1 writes a status message. Kind 2 touches no views itself but reposts
 * an ActivityStatusRunnable of kind 0 onto the UI thread. Any other kind sets the footer and
 * status text.
 */
package app.conversion;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import ads.AdManager;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTextRunnable implements Runnable {
    public final Pdf2DocActivity activity;
    public final int kind;

    public ActivityTextRunnable(Pdf2DocActivity pdf2DocActivity, int kind) {
        this.kind = kind;
        this.activity = pdf2DocActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Pdf2DocActivity adHost = this.activity;
                int adIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(adHost, "this$0");
                // The CropPageSelection built here is what showAd is handed to continue with, so
                // the ad call and the next step stay tied to the same activity.
                AdManager.Companion.getInstance().showAd(adHost, new CropPageSelection(adHost, 0));
                return;
            case 1:
                Pdf2DocActivity waitingActivity = this.activity;
                int waitIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(waitingActivity, "this$0");
                waitingActivity.getBinding().statusText.setText(waitingActivity.getString(2131952119));
                return;
            case 2:
                Pdf2DocActivity postingActivity = this.activity;
                int postIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(postingActivity, "this$0");
                // Going through runOnUiThread lets this runnable be scheduled from a background
                // thread while the view update itself still happens on the main thread.
                postingActivity.runOnUiThread(new ActivityStatusRunnable(postingActivity, 0));
                return;
            default:
                Pdf2DocActivity resetActivity = this.activity;
                Intrinsics.checkNotNullParameter(resetActivity, "this$0");
                resetActivity.getBinding().footerText.setText(resetActivity.getString(2131952103));
                resetActivity.getBinding().statusText.setText(resetActivity.getString(2131952086));
                return;
        }
    }
}
