/*
 * Dialog button handler that cancels its dialog, whichever button used it.
 */
package app.pdf2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
