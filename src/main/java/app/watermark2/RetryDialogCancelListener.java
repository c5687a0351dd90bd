/*
 * Signals a dialog cancel to a coroutine channel by offering null without suspending, so the
 * cancel callback returns at once. kind selects only which activity's static constant is read into
 * a local before the offer.
 */
package app.watermark2;

import android.content.DialogInterface;

import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;

/**
 * This runs when the dialog is cancelled, for example by the back key. Every kind then calls
 * offer(null) on the presenter once.
 */
public final class RetryDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * offer never waits: when the channel cannot accept the value right now, it returns false
     * instead.
     */
    public final kotlinx.coroutines.channels.Channel presenter;

    /**
     * Values 0 to 3 pick a named case. Any other value falls to the default case, which ends the
     * same way.
     */
    public RetryDialogCancelListener(kotlinx.coroutines.channels.Channel presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        kotlinx.coroutines.channels.SendChannel presenterWeakRef = this.presenter;
        switch (kind) {
            case 0: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                // Sending null carries no payload, so a receiver learns only that a cancel
                // happened.
                boolean failed = !presenterWeakRef.offer(null);
                return;
            }
            case 1: {
                int defaultSplitIndex = SplitPdfPagesActivity.INITIAL_INDEX;
                boolean failed = !presenterWeakRef.offer(null);
                return;
            }
            case 2: {
                int defaultPageIndex = CompressPDFActivity.DEFAULT_PAGE_INDEX;
                boolean failed = !presenterWeakRef.offer(null);
                return;
            }
            case 3: {
                int defaultOrderIndex = OrganizePDFActivity.DEFAULT_INDEX;
                boolean failed = !presenterWeakRef.offer(null);
                return;
            }
            default: {
                int defaultCode = CameraActivity.DEFAULT_CODE;
                boolean failed = !presenterWeakRef.offer(null);
                return;
            }
        }
    }
}
