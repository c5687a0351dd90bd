/*
 * Dialog button listener that only cancels the dialog it was clicked in, which closes it.
 */
package com.solmerel.signature.Activities;

import android.content.DialogInterface;

public final class ScannerCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
