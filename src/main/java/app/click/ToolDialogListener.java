package app.click;

import android.content.DialogInterface;

// Passes null on when a tool dialog button is pressed; the outcome is not used.
public final class ToolDialogListener implements DialogInterface.OnClickListener {
    public final kotlinx.coroutines.channels.Channel presenter;
    public final int caseIndex;
    /**
     * caseIndex only picks a branch, and any int is accepted.
     */
    public ToolDialogListener(kotlinx.coroutines.channels.Channel presenter, int caseIndex) {
        this.presenter = presenter;
        this.caseIndex = caseIndex;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch, and any caseIndex above 2, calls offer with null, so the pressed button is not
        // passed on.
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
