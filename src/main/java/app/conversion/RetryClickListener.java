package app.conversion;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 retries the document already picked. Every other kind opens the document picker again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final DocConvertActivity owner;

    public RetryClickListener(DocConvertActivity docConvertActivity, int kind) {
        this.kind = kind;
        this.owner = docConvertActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocConvertActivity docConvertActivity = (DocConvertActivity) this.owner;
                Intrinsics.checkNotNullParameter(docConvertActivity, "this$0");
                // Any exception from the retry is only printed, so a failing document leaves the
                // screen as it was.
                try {
                    docConvertActivity.handlePickedUri(docConvertActivity.pendingUri);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                DocConvertActivity docConvertActivity2 = (DocConvertActivity) this.owner;
                Intrinsics.checkNotNullParameter(docConvertActivity2, "this$0");
                docConvertActivity2.pickDocument();
                return;
        }
    }
}
