/*
 * Dialog button handler that finishes the PDF viewer activity without cancelling the dialog itself
 * first.
 */
package app.share;

import android.content.DialogInterface;

import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {



    public final PDFViewActivity activity;

    public FinishClickListener(PDFViewActivity PdfViewActivity) {
        this.activity = PdfViewActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
