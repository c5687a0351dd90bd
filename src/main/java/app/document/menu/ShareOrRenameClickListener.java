/*
 * Click handler for the rename and share entries of the document bottom sheet; action 0 opens a
 * rename prompt and any other value shares the file. Both branches work from the activity's
 * filePath and dismiss the sheet after launching their dialog or chooser. The rename itself
 * happens later, in RenameConfirmListener, once the prompt is confirmed.
 */
package app.document.menu;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;


import java.io.File;

public final class ShareOrRenameClickListener implements View.OnClickListener {
    public final int action;
    public final DocumentReadActivity activity;
    public final BottomSheetDialog dialog;

    public ShareOrRenameClickListener(DocumentReadActivity documentReadActivity, BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.activity = documentReadActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetHost = this.dialog;
        switch (this.action) {
            case 0:
                int zeroForRename = DocumentReadActivity.ZERO_VALUE;
                DocumentReadActivity documentReadActivity = this.activity;
                documentReadActivity.getClass();
                File file = new File(documentReadActivity.filePath);
                RenameActivityHolder renameActivityHolder = new RenameActivityHolder(documentReadActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(documentReadActivity);
                builder.setTitle("Rename file");
                String name = file.getName();
                int lastIndexOf = name.lastIndexOf(46);
                // The extension keeps its dot, e.g. "report.pdf" gives ".pdf"; a name with no dot,
                // or only a leading one such as ".hidden", gives an empty extension.
                String substring = lastIndexOf > 0 ? name.substring(lastIndexOf) : "";
                EditText editText = new EditText(documentReadActivity);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                // The field starts with the full current name, extension included, so the user
                // edits rather than retypes it.
                editText.setText(file.getName());
                builder.setView(editText);
                RenameConfirmListener renameConfirmListener = new RenameConfirmListener(editText, substring, file, documentReadActivity, renameActivityHolder);
                builder.setPositiveButton("OK", renameConfirmListener);
                builder.setNegativeButton("Cancel", new RenameCancelListener());
                builder.show();
                bottomSheetHost.dismiss();
                return;
            default:
                int zeroForShare = DocumentReadActivity.ZERO_VALUE;
                DocumentReadActivity documentReadActivity2 = this.activity;
                documentReadActivity2.getClass();
                Intent intent = new Intent("android.intent.action.SEND");
                // The file is exposed through the app's FileProvider under the package name plus
                // ".provider" authority, so the receiving app gets a content URI instead of a file
                // path.
                Uri parse = FileProvider.getUriForFile(documentReadActivity2, documentReadActivity2.getPackageName() + ".provider", new File(documentReadActivity2.filePath));
                // A wildcard type lets any app that accepts a stream appear in the chooser.
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.STREAM", parse);
                // Grants the receiving app read access to the content URI for this share.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                documentReadActivity2.startActivity(Intent.createChooser(intent, documentReadActivity2.getString(R.string.share_sheet_title)));
                bottomSheetHost.dismiss();
                return;
        }
    }
}
