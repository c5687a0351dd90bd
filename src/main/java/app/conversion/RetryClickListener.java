/*
 * Handles a click for a Pdf2DocActivity in one of two ways, picked by kind. Kind 0 retries
 * handling of the stored pendingUri and prints and swallows any exception, so a bad URI does not
 * crash the click. Every other kind starts a fresh document pick through pickDocument.
 */
package app.conversion;

import com.solmerel.signature.doc2pdf.Pdf2DocActivity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final Pdf2DocActivity owner;

    public RetryClickListener(Pdf2DocActivity docConvertActivity, int kind) {
        this.kind = kind;
        this.owner = docConvertActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Pdf2DocActivity docConvertActivity = this.owner;
                Intrinsics.checkNotNullParameter(docConvertActivity, "this$0");
                // After a caught failure the screen stays as it was, and the only sign of the
                // error is the printed stack trace.
                try {
                    docConvertActivity.handlePickedUri(docConvertActivity.pendingUri);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Pdf2DocActivity docConvertActivity2 = this.owner;
                Intrinsics.checkNotNullParameter(docConvertActivity2, "this$0");
                docConvertActivity2.pickDocument();
                return;
        }
    }
}
