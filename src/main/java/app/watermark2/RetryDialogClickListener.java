/*
 * Dialog button listener that reports a press by offering null to a coroutine channel straight
 * from the UI callback, without suspending, for every kind.
 */
package app.watermark2;

import android.content.DialogInterface;

import com.solmerel.signature.Activities.ScanSign.CameraActivity;
import com.solmerel.signature.Activities.WaterMarknew.WatermarkActivity;
import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.PDFTOOL.CompressPDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;

/**
 * Every kind behaves the same way: each click calls offer(null) on the presenter once, whichever
 * button was pressed. The result is only tested against Z8.i_2.b_2.
 */
public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * offer returns at once; if the channel cannot take the value now, it yields false rather than
     * holding up the dialog.
     */
    public final kotlinx.coroutines.channels.Channel presenter;

    public RetryDialogClickListener(kotlinx.coroutines.channels.Channel presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        kotlinx.coroutines.channels.SendChannel presenterWeakRef = this.presenter;
        switch (kind) {
            case 0: {
                int defaultPosition = WatermarkActivity.DEFAULT_POSITION;
                // RetryDialogCancelListener offers the same null on cancel, so a receiver sharing
                // one channel sees presses and cancels alike.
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
