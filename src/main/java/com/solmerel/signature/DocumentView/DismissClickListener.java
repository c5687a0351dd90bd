/*
 * Closes the dialog whose button was clicked, for use as an AlertDialog button listener.
 */
package com.solmerel.signature.DocumentView;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
