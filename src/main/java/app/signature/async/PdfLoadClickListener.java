package app.signature.async;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;

import java.io.File;

public final class PdfLoadClickListener implements View.OnClickListener {
    public final Uri fileUri;

    public final PdfSignatureView pdfSignatureView;

    public PdfLoadClickListener(PdfSignatureView pdfSignatureView, Uri uri) {
        this.pdfSignatureView = pdfSignatureView;
        this.fileUri = uri;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PdfSignatureView pdfSignatureView = this.pdfSignatureView;
        try {
            // Splits the PDF into per-page files and shares them. Any exception is reported to the
            // user with a short message.
            PdfSignatureView.shareFiles(pdfSignatureView, PdfSignatureView.splitPdfPages(pdfSignatureView, new File(this.fileUri.getPath())));
        } catch (Exception unused) {
            Toast.makeText(view.getContext(), "Unable to share PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
