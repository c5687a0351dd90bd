package app.click;

import android.content.DialogInterface;

// Passes null on when a tool dialog is cancelled; the outcome is not used.
public final class ToolDialogCancelListener implements DialogInterface.OnCancelListener {
    public final kotlinx.coroutines.channels.Channel presenter;
    public final int caseIndex;
    /**
     * caseIndex only picks a branch, and any int is accepted.
     */
    public ToolDialogCancelListener(kotlinx.coroutines.channels.Channel presenter, int caseIndex) {
        this.presenter = presenter;
        this.caseIndex = caseIndex;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        // Every caseIndex, including values above 2, ends in the same offer(null) call, and the dialog
        // argument is not used.
        switch (this.caseIndex) {
            case 0:
                Object presenterResult = this.presenter.offer(null);
                boolean ignored = Boolean.FALSE.equals(presenterResult);
                return;
            case 1:
                Object presenterResult1 = this.presenter.offer(null);
                boolean ignored1 = Boolean.FALSE.equals(presenterResult1);
                return;
            case 2:
                Object presenterResult2 = this.presenter.offer(null);
                boolean ignored2 = Boolean.FALSE.equals(presenterResult2);
                return;
            default:
                Object presenterResult3 = this.presenter.offer(null);
                boolean ignored3 = Boolean.FALSE.equals(presenterResult3);
        }
    }
}
