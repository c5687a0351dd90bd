/*
 * Handles the taps on a file's bottom sheet that act on the file, and the mode fixed at
 * construction chooses the action. Mode 0 opens the file through FileListAdapter.openFile, mode 1
 * shares it through a chooser, and any other value deletes it and updates the adapter's list. Each
 * branch dismisses the sheet it was given once its action has started.
 * FileListAdapter.showFileOptions creates modes 0 and 1, and BottomSheetOptionListener creates
 * mode 2 for its delete confirmation sheet.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

public final class BottomSheetActionListener2 implements View.OnClickListener {

    /**
     * Selects the action in onClick; every value other than 0 and 1 falls through to delete.
     */
    public final int mode;
    public final FileListAdapter adapter;
    public final File file;
    public final BottomSheetDialog dialog;


    public BottomSheetActionListener2(final FileListAdapter adapter, final File file, final BottomSheetDialog dialog, int mode) {

        this.mode = mode;
        this.adapter = adapter;
        this.file = file;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {


            case 0:
                adapter.openFile(file);
                dialog.dismiss();
                return;


            case 1:
                File file = this.file;
                FileListAdapter listAdapter = this.adapter;
                Context context = listAdapter.context;
                Uri uri = null;

                try {
                    // The authority must match a FileProvider declared as the package name plus
                    // ".provider". getUriForFile throws IllegalArgumentException for a file
                    // outside that provider's paths; in that case uri stays null, a default
                    // VmPolicy is installed, and the share still goes ahead.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                } catch (IllegalArgumentException e) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }

                Intent shareIntent = new Intent("android.intent.action.SEND");
                if (file.getName().contains("pdf")) {
                    shareIntent.setType("application/*");
                } else if (!file.getName().contains("docx") && !file.getName().contains("xlsx")) {
                    shareIntent.setType("image/png");
                } else {
                    shareIntent.setType("application/*");
                }

                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // The text extra carries a store link built from the package name, sent alongside
                // the file stream.
                shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(shareIntent, "Share document using"));
                dialog.dismiss();
                return;


            default:

                file = this.file;
                listAdapter = this.adapter;
                context = listAdapter.context;

                // delete() reports failure by returning false rather than throwing, so the catch
                // covers only exceptions such as SecurityException. If the call succeeds, the entry
                // is removed from files and the list is redrawn.
                try {
                    if (file.delete()) {
                        Toast.makeText(context, context.getString(R.string.deleted_), Toast.LENGTH_SHORT).show();
                        listAdapter.files.remove(file);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    String message = e.getMessage();
                    Toast.makeText(context, context.getString(R.string.error) + message, Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();

        }
    }
}
