package app.pdf.tasks;

import android.content.DialogInterface;

/* Dismisses the dialog whose button was clicked */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Which button was pressed is ignored, so any click closes the dialog.
        dialogInterface.dismiss();
    }
}
