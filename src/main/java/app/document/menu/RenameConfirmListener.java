/*
 * Applies the name typed in the rename prompt: it appends the original extension when missing,
 * checks the file and the new name in turn, and renames within the same folder. Each failed check
 * shows a toast and stops. On success it writes the new path and name into the reading activity
 * and its intent extras, then recreates the activity so it reloads the renamed file.
 */
package app.document.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.solmerel.signature.DocumentView.DocumentReadActivity;

import view.pager.ResultHelpers;

import java.io.File;

public final class RenameConfirmListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RenameActivityHolder holder;
    public final EditText nameField;
    public final String extension;
    public final File file;

    public RenameConfirmListener(EditText editText, String extension, File file, Context context, RenameActivityHolder renameActivityHolder) {
        this.nameField = editText;
        this.extension = extension;
        this.file = file;
        this.context = context;
        this.holder = renameActivityHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String input = this.nameField.getText().toString();
        String str = this.extension;
        // The extension is added only when the input does not already end with it; e.g. "notes"
        // with ".pdf" becomes "notes.pdf" while "notes.pdf" stays as typed, and an empty extension
        // leaves any input unchanged.
        String concat = input.endsWith(str) ? input : ResultHelpers.concat(input, str);
        File file = this.file;
        RenameActivityHolder renameActivityHolder = this.holder;
        Context context = this.context;
        if (!file.exists()) {
            Toast.makeText(context, "The file does not exist.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Emptiness is tested on the raw input, because the joined name would still contain the
        // extension.
        if (input.isEmpty()) {
            Toast.makeText(context, "File name cannot be empty.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Rejects a name containing a slash, backslash or any of ? % * : | " < >.
        if (!concat.matches("[^/\\\\?%*:|\"<>]+")) {
            Toast.makeText(context, "Invalid file name.", Toast.LENGTH_SHORT).show();
            return;
        }
        File parentFile = file.getParentFile();
        File file2 = new File(parentFile, concat);
        // An existing target is refused rather than overwritten.
        if (file2.exists()) {
            Toast.makeText(context, "A file with this name already exists.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!file.renameTo(file2)) {
            Toast.makeText(context, "Error renaming file.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "File renamed to ".concat(concat), Toast.LENGTH_SHORT).show();
        renameActivityHolder.getClass();
        String absolutePath = file2.getAbsolutePath();
        DocumentReadActivity documentReadActivity = renameActivityHolder.activity;
        documentReadActivity.filePath = absolutePath;
        documentReadActivity.fileName = file2.getName();
        // The extras are updated because recreate() rebuilds the activity with this same intent,
        // so it reopens the file under its new path.
        documentReadActivity.getIntent().putExtra("path", documentReadActivity.filePath);
        documentReadActivity.getIntent().putExtra("file_name", documentReadActivity.fileName);
        documentReadActivity.recreate();
    }
}
