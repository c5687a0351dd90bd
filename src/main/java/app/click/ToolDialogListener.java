package app.click;

import android.content.DialogInterface;

// Passes null on when a tool dialog button is pressed; the outcome is not used.
public final class ToolDialogListener implements DialogInterface.OnClickListener {
    public final Z8.b_2 presenter;
    public final int caseIndex;
    /**
     * caseIndex only picks a branch, and any int is accepted.
     */
    public ToolDialogListener(Z8.b_2 presenter, int caseIndex) {
        this.presenter = presenter;
        this.caseIndex = caseIndex;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch, and any caseIndex above 2, calls h with null, so the pressed button is not
        // passed on.
        switch (this.caseIndex) {
            case 0:
                Object presenterResult = this.presenter.h(null);
                boolean ignored = presenterResult instanceof Z8.i_2.b_2;
                return;
            case 1:
                Object presenterResult1 = this.presenter.h(null);
                boolean ignored1 = presenterResult1 instanceof Z8.i_2.b_2;
                return;
            case 2:
                Object presenterResult2 = this.presenter.h(null);
                boolean ignored2 = presenterResult2 instanceof Z8.i_2.b_2;
                return;
            default:
                Object presenterResult3 = this.presenter.h(null);
                boolean ignored3 = presenterResult3 instanceof Z8.i_2.b_2;
        }
    }
}
