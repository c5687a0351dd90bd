/*
 * Dialog button listener that dismisses the dialog it is attached to, whatever button was pressed.
 */
package com.solmerel.signature.Activities;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
