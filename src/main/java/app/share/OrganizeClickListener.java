/*
 * Click handler that opens one of two page-organizing screens for the PDF currently shown in the
 * host's activity, passing the document URI as a string extra named path_image1.
 */
package app.share;

import android.content.Intent;
import android.view.View;

import com.solmerel.signature.PDFTOOL.CropOrganizePDFActivity;
import com.solmerel.signature.PDFTOOL.OrganizePDFActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PDFViewActivity;
import com.solmerel.signature.documenteditor.pdfeditor.activity.PdfViewHost;

public final class OrganizeClickListener implements View.OnClickListener {

    public final PdfViewHost host;

    public final int option;



    public OrganizeClickListener(PdfViewHost pdfViewHost, int option) {
        this.option = option;

        this.host = pdfViewHost;
    }
    public void onClick(View view) {
        // Option 0 opens OrganizePDFActivity, and any other value opens CropOrganizePDFActivity.
        // Both call toString on pdfUri, so it must be non-null.
        switch (option) {

            case 0:
                PDFViewActivity pDFViewActivity = host.activity;
                Intent intent = new Intent(pDFViewActivity, OrganizePDFActivity.class);
                intent.putExtra("path_image1", pDFViewActivity.pdfUri.toString());
                pDFViewActivity.startActivity(intent);
                return;


            default:

                PDFViewActivity pDFViewActivity30 = host.activity;
                Intent intent30 = new Intent(pDFViewActivity30, CropOrganizePDFActivity.class);
                intent30.putExtra("path_image1", pDFViewActivity30.pdfUri.toString());
                pDFViewActivity30.startActivity(intent30);

    }
}
}
