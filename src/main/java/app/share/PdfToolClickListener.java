/*
 * Click handler for the PDF viewer host. Option 0 opens the current document again through
 * PdfOpener, and any other value launches the page-split screen with the document URI.
 */
package app.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.pool.MultiTaskHolder;
import app.recent.RecentFile;
import app.pdf2.PdfOpener;

import com.solmerel.signature.NewUI.Split.SplitPdfPagesActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PdfViewHost;

import java.io.File;

public final class PdfToolClickListener implements View.OnClickListener {

    public final PdfViewHost host;
    public final int option;


    public PdfToolClickListener(PdfViewHost pdfViewHost, int option) {
        this.option = option;
        this.host = pdfViewHost;
    }

    public void onClick(View view) {
        switch (option) {
            case 0:
                PDFViewActivity activity = host.activity;
                // Looks up the recent-file entry for the activity's fileId; a null result means
                // that no entry was found.
                RecentFile recentFile = MultiTaskHolder.getInstance(activity).getFileById(activity.fileId);

                Uri uri = PDFViewActivity.getSavedUri();
                // Picks the path in order: a saved URI if there is one, else the activity's own
                // pdfUri when no recent entry exists, else the recent entry's URI. For example,
                // with no saved URI and a matching recent entry, the recent entry's path is used.
                if (uri != null) {
                    PdfOpener.openDocument(activity, new File(uri.getPath()), activity.openOption);
                } else if (recentFile == null) {
                    PdfOpener.openDocument(activity, new File(activity.pdfUri.getPath()), activity.openOption);
                } else {
                    PdfOpener.openDocument(activity, new File(recentFile.uri.getPath()), activity.openOption);
                }
                return;

            default:

                PDFViewActivity pDFViewActivity = host.activity;
                // Passes pdfUri as a string under path_image1, so pdfUri must be non-null on this
                // path.
                Intent intent = new Intent(pDFViewActivity, SplitPdfPagesActivity.class);
                intent.putExtra("path_image1", pDFViewActivity.pdfUri.toString());
                pDFViewActivity.startActivity(intent);
        }
    }
}
