/*
 * Dialog button handler that cancels the dialog and then finishes the PDF viewer activity it was
 * built with, whichever button it is attached to.
 */
package app.share;

import android.content.DialogInterface;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public final class CancelFinishClickListener implements DialogInterface.OnClickListener {

    public final PDFViewActivity activity;

    public CancelFinishClickListener(PDFViewActivity PdfViewActivity) {

        this.activity = PdfViewActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        this.activity.finish();
    }
}
