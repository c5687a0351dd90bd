/*
 * Updates text views in a Pdf2DocActivity's binding, and the int kind fixed at construction
 * chooses which update runs. Kind 0 replaces only the status text. Every other kind sets both the
 * footer and the status text from the same pair of string resources. ActivityTextRunnable kind 2
 * posts a kind 0 instance through runOnUiThread, so these view setters run on the main thread.
 */
package app.conversion;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStatusRunnable implements Runnable {
    public final Pdf2DocActivity activity;
    public final int kind;

    public ActivityStatusRunnable(Pdf2DocActivity pdf2DocActivity, int kind) {
        this.kind = kind;
        this.activity = pdf2DocActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind is final, so a given instance performs the same update every time it is run.
        switch (this.kind) {
            case 0:
                Pdf2DocActivity convertingActivity = this.activity;
                int dummyIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(convertingActivity, "this$0");
                convertingActivity.getBinding().statusText.setText(convertingActivity.getString(2131951906));
                return;
            case 1:
                Pdf2DocActivity progressActivity = this.activity;
                Intrinsics.checkNotNullParameter(progressActivity, "this$0");
                progressActivity.getBinding().footerText.setText(progressActivity.getString(2131952103));
                progressActivity.getBinding().statusText.setText(progressActivity.getString(2131952086));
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
