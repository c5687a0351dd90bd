/*
 * Closes whichever dialog it is attached to, no matter which button was clicked.
 */
package com.solmerel.signature.New_UI.AutoSign;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
