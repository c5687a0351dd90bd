/*
 * Handles one row of a file action sheet, with the action fixed by the mode passed at
 * construction. Mode 0 opens StampMakerActivity with the file's name cut at its first dot. Mode 1
 * opens the adapter's rename dialog. Any other mode shares the original file unchanged through a
 * chooser. Every branch dismisses the sheet after starting its action.
 */
package app.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solmerel.signature.R;
import com.solmerel.signature.StampMaker.stamp.StampMakerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public final class SheetActionClickListener implements View.OnClickListener {
    /**
     * 0 opens the stamp maker and 1 renames. Any other value shares the file.
     */
    public final int mode;
    public final FileListAdapter2 host;
    public final File file;
    public final BottomSheetDialog dialog;

    public SheetActionClickListener(FileListAdapter2 fileListAdapter2, File file, BottomSheetDialog bottomSheetDialog, int i) {
        this.mode = i;
        this.host = fileListAdapter2;
        this.file = file;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0: {
                FileListAdapter2 fileListAdapter2 = this.host;
                File file = this.file;
                BottomSheetDialog bottomSheetDialog = this.dialog;
                Intent intent = new Intent(fileListAdapter2.context, StampMakerActivity.class);
                String name = file.getName();
                // The name is split on literal dots and the first piece is kept, so sign.v2.png
                // gives sign, a name with no dot is kept whole, and .png gives an empty string.
                fileListAdapter2.context.startActivity(intent.putExtra("filepath", kotlin.text.StringsKt.split(name, new String[]{"."}, false, 0).get(0)));
                bottomSheetDialog.dismiss();
                return;
            }
            case 1: {
                FileListAdapter2 fileListAdapter2 = this.host;
                File file = this.file;
                BottomSheetDialog bottomSheetDialog = this.dialog;
                fileListAdapter2.showRenameDialog(file);
                bottomSheetDialog.dismiss();
                return;
            }
            default: {
                Uri fromFile;
                FileListAdapter2 fileListAdapter2 = this.host;
                File file = this.file;
                BottomSheetDialog bottomSheetDialog = this.dialog;
                // From API 24 a content URI with the package name plus ".provider" authority is
                // used. Older versions share a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fromFile = FileProvider.getUriForFile(fileListAdapter2.context, fileListAdapter2.context.getPackageName() + ".provider", file);
                } else {
                    fromFile = Uri.fromFile(file);
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", fromFile);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.example.app\n\n");
                // The chooser title comes from the send_to string resource.
                fileListAdapter2.context.startActivity(Intent.createChooser(intent, fileListAdapter2.context.getResources().getText(R.string.send_to)));
                bottomSheetDialog.dismiss();
                return;
            }
        }
    }
}
