/*
 * Renames the tapped file: the sheet closes, an input dialog is prefilled with the name without
 * its extension, and on Save the file is renamed within its folder. On success the list entry's
 * path, title and display name follow the new file and only that row is refreshed; a failure shows
 * a toast and leaves the entry as it was.
 */
package app.filebrowser;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.solmerel.signature.R;

import java.io.File;

import app.files.ModelFile;

/**
 * The "rename" option of the file sheet: asks for a new name and renames the file in place,
 * keeping its extension.
 */
public final class RenameOptionListener implements View.OnClickListener {
    private final FileListFragment fragment;
    private final FragmentActivity context;
    private final int position;
    private final Dialog dialog;

    public RenameOptionListener(FileListFragment fragment, FragmentActivity context, int position, Dialog dialog) {
        this.fragment = fragment;
        this.context = context;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ModelFile file = fragment.adapter.items.get(position);
        File source = new File(file.path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // The extension starts at the last dot: report.final.pdf keeps .pdf and the field shows
        // report.final; a name without a dot gets an empty extension.
        String extension = dot >= 0 ? name.substring(dot) : "";
        EditText input = new EditText(context);
        input.setText(dot >= 0 ? name.substring(0, dot) : name);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(R.string.save, (d, which) -> {
                    String newName = input.getText().toString().trim();
                    File target = new File(source.getParentFile(), newName + extension);
                    // Rejects an empty name, an existing target and a failed rename in that order;
                    // renameTo runs only after the first two checks pass.
                    if (newName.isEmpty() || target.exists() || !source.renameTo(target)) {
                        Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    file.path = target.getAbsolutePath();
                    file.title = target.getName();
                    file.displayName = target.getName();
                    fragment.adapter.notifyItemChanged(position);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
