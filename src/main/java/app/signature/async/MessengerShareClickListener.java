/*
 * Shares a PDF with one app, since setPackage binds the send intent to the package named in the
 * code and the chooser lists only that package's activities. On Android 7.0 and above the file
 * path is first turned into a FileProvider content Uri, because the platform rejects file Uris
 * passed to other apps there. Below that level the raw Uri is sent. Read and write grants are set
 * both as intent flags and on each resolving activity. Any exception, such as a path outside the
 * provider's roots, is printed and recorded to Crashlytics instead of crashing the screen.
 */
package app.signature.async;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solmerel.signature.Activities.ScanSign.PdfSignatureView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

public final class MessengerShareClickListener implements View.OnClickListener {
    public final Uri fileUri;

    public final PdfSignatureView pdfSignatureView;

    public MessengerShareClickListener(PdfSignatureView pdfSignatureView, Uri uri) {
        this.pdfSignatureView = pdfSignatureView;
        this.fileUri = uri;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PdfSignatureView pdfSignatureView = this.pdfSignatureView;
        try {
            Uri uri = this.fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(pdfSignatureView, pdfSignatureView.getPackageName() + ".provider", new File(this.fileUri.getPath()));
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // setFlags replaces all flags with the read grant, then addFlags adds write on top, so
            // the intent carries both.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setPackage("com.facebook.orca");
            intent.setType("application/pdf");
            Intent createChooser = Intent.createChooser(intent, pdfSignatureView.getString(2131952824));
            // Grants read and write on the Uri to every default-matching activity the
            // share intent resolves.
            for (ResolveInfo resolveInfo : pdfSignatureView.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                pdfSignatureView.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // The chooser is started, not the bare intent, so the grants set above cover whichever
            // activity it resolves to.
            pdfSignatureView.startActivity(createChooser);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
