/*
 * Dialog button listener that does nothing when clicked.
 */
package app.pdf.tasks;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
