/*
 * Click handler that closes an AlertDialog, with the constructor int choosing how. Action 1 calls
 * cancel, so the dialog's cancel listener runs before it is dismissed; 0 and every other value
 * call dismiss directly.
 */
package app.pages;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog alertDialog = this.dialog;
        switch (this.action) {
            case 0:
                int i = CropOrganizePDFActivity.REQUEST_CODE;
                alertDialog.dismiss();
                return;
            case 1:
                int i2 = CropOrganizePDFActivity.REQUEST_CODE;
                // OrganizeNameDialogListener builds this listener with action 1 for the save
                // dialog's cancelling button.
                alertDialog.cancel();
                return;
            default:
                int i3 = OrganizePDFActivity.DEFAULT_INDEX;
                alertDialog.dismiss();
                return;
        }
    }
}
