/*
 * Rename dialog button handler: reads the new name typed into the text field and asks the PDF
 * viewer activity to rename its current file to it.
 */
package app.share;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public final class RenameClickListener implements DialogInterface.OnClickListener {

    public final EditText editText;

    public final PDFViewActivity activity;

    public RenameClickListener(PDFViewActivity PdfViewActivity, EditText editText) {
        this.activity = PdfViewActivity;
        this.editText = editText;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        String obj = this.editText.getText().toString();
        // An empty name does nothing here: the dialog is not cancelled and no rename is attempted.
        if (obj.length() > 0) {
            dialogInterface.cancel();
            PDFViewActivity pDFViewActivity = this.activity;
            Uri uri = pDFViewActivity.pdfUri;
            // With no current document URI, the activity's error handler is called with null
            // instead of renaming.
            if (uri != null) {
                pDFViewActivity.renameFile(uri, obj);
            } else {
                pDFViewActivity.onError(null);
            }
        }
    }
}
