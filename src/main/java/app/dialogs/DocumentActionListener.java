/*
 * Handles the rename and delete rows of a document's options sheet, and the sheet closes before
 * either runs. Delete shows a confirmation dialog, and rename shows a custom dialog with a name
 * field. Both change the file on disk first and only then the ModelFile or the adapter's item
 * list. Both refresh the whole list with notifyDataSetChanged.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solmerel.signature.R;

import java.io.File;

import app.files.ModelFile;

/**
 * Rename and delete rows of a document's options sheet in the document list (DocumentsAdapter).
 * As with FileOptionsClickListener, the argument order picks the row: (adapter, file, sheet)
 * renames, (adapter, sheet, file) asks to confirm and deletes.
 */
public final class DocumentActionListener implements View.OnClickListener {
    /**
     * Set only by the constructor, and true for the (adapter, sheet, file) order.
     */
    public final boolean delete;
    public final DocumentsAdapter adapter;
    public final ModelFile file;
    public final BottomSheetDialog sheet;

    public DocumentActionListener(DocumentsAdapter adapter, ModelFile file, BottomSheetDialog sheet) {
        this.delete = false;
        this.adapter = adapter;
        this.file = file;
        this.sheet = sheet;
    }

    public DocumentActionListener(DocumentsAdapter adapter, BottomSheetDialog sheet, ModelFile file) {
        this.delete = true;
        this.adapter = adapter;
        this.file = file;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        if (delete) {
            new AlertDialog.Builder(adapter.activity)
                    .setMessage(R.string.confirm_delete)
                    .setPositiveButton(R.string.delete, (d, which) -> {
                        // The row is removed from adapter.items only when the file really was
                        // deleted, so a failed delete leaves the list as it was.
                        if (new File(file.path).delete()) {
                            adapter.items.remove(file);
                            adapter.notifyDataSetChanged();
                            Toast.makeText(adapter.activity, R.string.deleted_successfully, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(adapter.activity, R.string.could_not_be_deleted, Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            // Without this return, a delete click would also open the rename dialog.
            return;
        }
        Dialog dialog = new Dialog(adapter.activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_file_action);
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        EditText editText = dialog.findViewById(R.id.editView);
        File source = new File(file.path);
        // Prefilled with the full current name, extension included, so the user edits it rather
        // than retyping it.
        editText.setText(source.getName());
        dialog.findViewById(R.id.tv_rename).setOnClickListener(v -> {
            String name = editText.getText().toString().trim();
            // The target stays in the same folder: for /docs/a.pdf and typed " b.pdf ", the name
            // trims to b.pdf and the target is /docs/b.pdf.
            File target = new File(source.getParentFile(), name);
            // An empty name and a name already taken both give the same message and leave the file
            // untouched.
            if (name.isEmpty() || target.exists()) {
                Toast.makeText(adapter.activity, R.string.cant_empty, Toast.LENGTH_SHORT).show();
            } else if (source.renameTo(target)) {
                // The ModelFile is updated in place, so the row keeps its position in
                // adapter.items and only its path, display name and title change.
                file.path = target.getAbsolutePath();
                file.displayName = name;
                file.title = name;
                adapter.notifyDataSetChanged();
                Toast.makeText(adapter.activity, R.string.rename_successfull, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(adapter.activity, R.string.error_in_saving, Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after every outcome, including a rejected name.
            dialog.dismiss();
        });
        ((TextView) dialog.findViewById(R.id.cancel)).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
