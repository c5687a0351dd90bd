/*
 * Negative-button handler for the rename prompt: it cancels the dialog, dropping the typed name
 * and keeping the file as it was.
 */
package app.document.menu;

import android.content.DialogInterface;

public final class RenameCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
