/*
 * Cancels the dialog whose button was clicked, so that button only closes the dialog.
 */
package com.solmerel.signature.Activities;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
