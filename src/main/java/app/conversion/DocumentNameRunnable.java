/*
 * Updates a Pdf2DocActivity for a named document, with the kind given at construction picking the
 * step. Kind 0 only reposts a kind 1 copy of itself through runOnUiThread, so it can start off the
 * main thread. Kind 1 formats the name into the status text. Any other kind loads a different
 * Lottie animation, plays it once, and sets the footer and a status text that includes the name.
 */
package app.conversion;

import com.airbnb.lottie.LottieAnimationView;
import com.solmerel.signature.doc2pdf.Pdf2DocActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentNameRunnable implements Runnable {
    public final Pdf2DocActivity activity;
    public final int kind;
    public final String documentName;

    public DocumentNameRunnable(Pdf2DocActivity pdf2DocActivity, String str, int kind) {
        this.kind = kind;
        this.activity = pdf2DocActivity;
        this.documentName = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String documentName = this.documentName;
        Pdf2DocActivity owner = this.activity;
        switch (this.kind) {
            case 0:
                int queuedIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The name is passed on to the new instance so the UI-thread step formats the same
                // document.
                owner.runOnUiThread(new DocumentNameRunnable(owner, documentName, 1));
                return;
            case 1:
                int statusIndex = Pdf2DocActivity.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A null documentName fails this check, before it can reach the format call.
                Intrinsics.checkNotNullParameter(documentName, "$documentName");
                owner.getBinding().statusText.setText(owner.getString(2131952910, new Object[]{documentName}));
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A repeat count of 0 makes the newly set animation play a single pass. invalidate
                // runs before playAnimation, so the view is redrawn with the new composition.
                owner.getBinding().animationView.setAnimation(2131886099);
                LottieAnimationView animationView = owner.getBinding().animationView;
                animationView.setRepeatCount(0);
                owner.getBinding().animationView.invalidate();
                LottieAnimationView playingView = owner.getBinding().animationView;
                playingView.playAnimation();
                owner.getBinding().footerText.setText(owner.getString(2131952923));
                owner.getBinding().statusText.setText(owner.getString(2131951904, new Object[]{documentName}));
                return;
        }
    }
}
