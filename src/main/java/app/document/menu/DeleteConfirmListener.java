/*
 * Handles the confirm button of the delete prompt by deleting the chosen file and reporting the
 * outcome in a short toast. Only a successful delete finishes the reading activity held by the
 * holder, because the open document is then gone.
 */
package app.document.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final DeleteActivityHolder holder;
    public final File file;

    public DeleteConfirmListener(File file, Context context, DeleteActivityHolder deleteActivityHolder) {
        this.file = file;
        this.context = context;
        this.holder = deleteActivityHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        File file = this.file;
        DeleteActivityHolder deleteActivityHolder = this.holder;
        Context context = this.context;
        // Existence is checked first so that a file already removed elsewhere gets its own message
        // instead of the generic delete error.
        if (!file.exists()) {
            Toast.makeText(context, "The file does not exist.", Toast.LENGTH_SHORT).show();
        } else if (file.delete()) {
            Toast.makeText(context, "File deleted.", Toast.LENGTH_SHORT).show();
            // The screen closes only on success; on either failure it stays open on the same file.
            deleteActivityHolder.activity.finish();
        } else {
            Toast.makeText(context, "Error deleting file.", Toast.LENGTH_SHORT).show();
        }
    }
}
