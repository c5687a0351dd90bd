/*
 * Builds the app's in-progress folder path and shares a PDF file through the system chooser.
 */
package app.annotation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import com.solmerel.signature.R;

import java.io.File;

import androidx.core.app.ShareCompat;

public final class ShareUtils {
    public static String getInProgressDir(Context context) {
        return context.getExternalFilesDir(null).getPath() + "/inProg";
    }

    public static void shareFile(Activity activity, Uri uri) {
        final String name = new File(uri.getPath()).getName();
        Uri shareUri = uri;
        try {
            // A FileProvider content URI is preferred; FileProvider throws
            // IllegalArgumentException for a file outside its configured paths, and then the
            // original URI is sent and the VM policy is replaced by one with no checks, so
            // StrictMode does not stop it.
            shareUri = FileProvider.getUriForFile(activity, "com.solmerel.signature.provider", new File(uri.getPath()));
        } catch (IllegalArgumentException e) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }


        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);

        Intent intent = builder.getIntent();
        intent.setType("application/pdf");

        builder.addStream(shareUri);

        intent.putExtra("android.intent.extra.SUBJECT", name);
        builder.setChooserTitle(activity.getText(R.string.text_sharing_pdf));

        // The read grant lets the receiving app open the content URI.
        activity.startActivity(builder.createChooserIntent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }


}
