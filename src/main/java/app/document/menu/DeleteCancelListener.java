/*
 * Negative-button handler for the delete prompt: it cancels the dialog and leaves the file
 * untouched.
 */
package app.document.menu;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
