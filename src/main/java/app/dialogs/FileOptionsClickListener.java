/*
 * Handles the rename and delete rows of a file's bottom sheet for the document pager adapter. The
 * constructor chosen sets the action: passing the sheet before the file gives kind 1 (delete), and
 * passing the file before the sheet gives kind 0 (rename). Rename opens a dialog whose rename
 * button hands off to FileActionClickListener2 kind 0. Delete asks for confirmation:
 * DialogConfirmListener kind 0 then deletes and refreshes, while DialogCloseListener kind 0 only
 * dismisses.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public final class FileOptionsClickListener implements View.OnClickListener {
    public final int kind;
    public final DocumentPagerAdapter adapter;
    public final BottomSheetDialog sheet;
    public final File file;

    public FileOptionsClickListener(DocumentPagerAdapter adapter, BottomSheetDialog sheet, File file) {
        this.kind = 1;
        this.adapter = adapter;
        this.sheet = sheet;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DocumentPagerAdapter filesAdapter = this.adapter;
                filesAdapter.getClass();
                Dialog dialog = new Dialog(filesAdapter.activity);
                // The no-title feature must be requested before
                // setContentView, or the dialog throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_file_action);
                // ColorDrawable(0) is fully transparent, so only the layout's own background shows
                // around the content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                EditText editText = (EditText) dialog.findViewById(R.id.editView);
                TextView textView = (TextView) dialog.findViewById(R.id.cancel);
                // The field starts with the full current name, extension included, because the
                // rename takes the text as the complete new name.
                editText.setText(this.file.getName());
                ((TextView) dialog.findViewById(R.id.tv_rename)).setOnClickListener(new FileActionClickListener2(0, filesAdapter, editText, this.file, dialog));
                textView.setOnClickListener(new DialogButtonListener2(dialog, 0));
                dialog.show();
                this.sheet.dismiss();
                return;
            default:
                DocumentPagerAdapter filesAdapter2 = this.adapter;
                filesAdapter2.getClass();
                // The sheet closes before the confirmation appears, so cancelling returns to the
                // list rather than to the sheet.
                this.sheet.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(filesAdapter2.activity);
                builder.setMessage(R.string.confirm_delete);
                builder.setPositiveButton(R.string.delete, new DialogConfirmListener(0, filesAdapter2, this.file));
                builder.setNegativeButton(R.string.cancel, new DialogCloseListener(0));
                builder.show();
                return;
        }
    }

    public FileOptionsClickListener(DocumentPagerAdapter adapter, File file, BottomSheetDialog sheet) {
        this.kind = 0;
        this.adapter = adapter;
        this.file = file;
        this.sheet = sheet;
    }
}
