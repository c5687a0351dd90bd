/*
 * Offers a file through a send chooser. The path of the stored Uri is turned into a content Uri
 * from the app's FileProvider under the authority packageName + ".provider". That Uri is attached
 * as the stream, with a subject taken from a string resource.
 */
package app.signature.async;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;

import java.io.File;

public final class EmailShareClickListener implements View.OnClickListener {
    public final Uri fileUri;

    public final PdfSignatureView pdfSignatureView;

    public EmailShareClickListener(PdfSignatureView pdfSignatureView, Uri uri) {
        this.pdfSignatureView = pdfSignatureView;
        this.fileUri = uri;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int i = PdfSignatureView.DEFAULT_PAGE;
        PdfSignatureView pdfSignatureView = this.pdfSignatureView;
        // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
        // configured paths, and nothing here catches it.
        Uri uri = FileProvider.getUriForFile(pdfSignatureView, pdfSignatureView.getPackageName() + ".provider", new File(this.fileUri.getPath()));
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("vnd.android.cursor.dir/email");
        intent.putExtra("android.intent.extra.SUBJECT", pdfSignatureView.getString(2131951845));
        intent.putExtra("android.intent.extra.STREAM", uri);
        // The chooser opens only when some activity can handle the intent; otherwise the click
        // does nothing.
        if (intent.resolveActivity(pdfSignatureView.getPackageManager()) != null) {
            pdfSignatureView.startActivity(Intent.createChooser(intent, pdfSignatureView.getString(2131952801)));
        }
    }
}
