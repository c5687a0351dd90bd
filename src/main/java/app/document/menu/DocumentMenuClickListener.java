/*
 * One click handler shared by several entries of the document bottom sheet, where the action
 * number given at construction picks what a tap does. Action 0 opens a delete confirmation, 1
 * fills and shows a file-information dialog, and any other value starts the system create-document
 * picker to save a copy. Each branch works from the activity's filePath and dismisses the bottom
 * sheet once its own dialog or intent has been launched.
 */
package app.document.menu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solmerel.signature.DocumentView.DocumentReadActivity;
import com.solmerel.signature.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.dialogs.DialogButtonListener;

import java.io.File;
import java.text.SimpleDateFormat;

public final class DocumentMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 delete, 1 file info, any other value save a copy.
     */
    public final int action;
    public final DocumentReadActivity activity;
    public final BottomSheetDialog dialog;

    public DocumentMenuClickListener(DocumentReadActivity documentReadActivity, BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.activity = documentReadActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetHost = this.dialog;
        DocumentReadActivity documentReadActivity = this.activity;
        switch (this.action) {
            case 0:
                int zeroForDelete = DocumentReadActivity.ZERO_VALUE;
                documentReadActivity.getClass();
                File file = new File(documentReadActivity.filePath);
                // The holder hands the activity to the confirm listener so it can finish the
                // screen after a successful delete.
                DeleteActivityHolder deleteActivityHolder = new DeleteActivityHolder(documentReadActivity);
                AlertDialog.Builder builder = new AlertDialog.Builder(documentReadActivity);
                builder.setTitle("Confirm Delete");
                builder.setMessage("Are you sure you want to delete this file: " + file.getName() + "?");
                builder.setPositiveButton("Delete", new DeleteConfirmListener(file, documentReadActivity, deleteActivityHolder));
                builder.setNegativeButton("Cancel", new DeleteCancelListener());
                builder.show();
                // The alert is its own window, so dismissing the sheet afterwards leaves the
                // confirmation on screen.
                bottomSheetHost.dismiss();
                return;
            case 1:
                int zeroForInfo = DocumentReadActivity.ZERO_VALUE;
                documentReadActivity.getClass();
                Dialog dialog = new Dialog(documentReadActivity);
                dialog.setContentView(R.layout.fileinfo_dialog);
                // Clears the default dialog window background so only the inflated layout is
                // drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                File file2 = new File(documentReadActivity.filePath);
                // The file name is written to both name_lastname and fileName below.
                TextView textView = (TextView) dialog.findViewById(R.id.name_lastname);
                TextView textView2 = (TextView) dialog.findViewById(R.id.fileName);
                TextView textView3 = (TextView) dialog.findViewById(R.id.savepath);
                TextView textView4 = (TextView) dialog.findViewById(R.id.date);
                TextView textView5 = (TextView) dialog.findViewById(R.id.filesize);
                ((TextView) dialog.findViewById(R.id.okup)).setOnClickListener(new DialogButtonListener(dialog, 4));
                // File.length() returns 0 for a missing file, which then shows as a size of 0
                // bytes.
                double length = file2.length();
                // Picks the largest binary unit the size reaches, each 1024 times the previous;
                // e.g. 1536 bytes is at least 1024 but under 1048576, so it shows
                // formatNumber(1.5) followed by " KB", while anything under 1024 shows the raw
                // count with " byte".
                String formatNumber = length < 1024.0d ? DocumentReadActivity.formatNumber(length) + " byte" : (length < 1024.0d || length >= 1048576.0d) ? (length < 1048576.0d || length >= 1.073741824E9d) ? (length < 1.073741824E9d || length >= 1.099511627776E12d) ? (length < 1.099511627776E12d || length >= 1.125899906842624E15d) ? (length < 1.125899906842624E15d || length >= 1.152921504606847E18d) ? length >= 1.152921504606847E18d ? DocumentReadActivity.formatNumber(length / 1.152921504606847E18d) + " EB" : "???" : DocumentReadActivity.formatNumber(length / 1.125899906842624E15d) + " PB" : DocumentReadActivity.formatNumber(length / 1.099511627776E12d) + " TB" : DocumentReadActivity.formatNumber(length / 1.073741824E9d) + " GB" : DocumentReadActivity.formatNumber(length / 1048576.0d) + " MB" : DocumentReadActivity.formatNumber(length / 1024.0d) + " KB";
                // Both branches build the same pattern: day, full month name and year, then
                // 12-hour hour, minutes and the AM/PM marker, separated by commas, in the default
                // locale.
                String format = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new SimpleDateFormat("dd,MMMM,yyyy hh,mm,a") : new SimpleDateFormat("dd,MMMM,yyyy hh,mm,a")).format(Long.valueOf(file2.lastModified()));
                textView.setText(file2.getName());
                textView2.setText(file2.getName());
                textView3.setText(file2.getAbsolutePath());
                textView4.setText(format);
                textView5.setText(formatNumber);
                bottomSheetHost.dismiss();
                return;
            default:
                // Every character other than letters, digits, underscore, hyphen and dot becomes
                // an underscore, e.g. "my report.docx" becomes "my_report.docx"; the result is
                // kept on the activity and also offered as the suggested title.
                documentReadActivity.pendingPath = documentReadActivity.fileName.replaceAll("[^a-zA-Z0-9_\\-\\.]", "_");
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                String str = documentReadActivity.filePath;
                // 46 is the code of '.'; with no dot in the path the extension is null.
                int lastIndexOf = str.lastIndexOf(46);
                String substring = lastIndexOf < 0 ? null : str.substring(lastIndexOf + 1);
                // The extension is lower-cased before the MIME lookup; an unknown or missing
                // extension leaves the type null.
                intent.setType(substring != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring.toLowerCase()) : null);
                intent.putExtra("android.intent.extra.TITLE", documentReadActivity.pendingPath);
                // 21342 is the request code this launch carries, so the result delivered back to
                // the activity can be told apart from other requests.
                documentReadActivity.startActivityForResult(intent, 21342);
                bottomSheetHost.dismiss();
                return;
        }
    }
}
