/*
 * Closes the bottom sheet and shares the viewed image through a chooser. It resolves the
 * activity's image uri to a file path. On Android 7 and later it wraps that file in a FileProvider
 * content uri. It grants read and write access through the intent flags and to every app that can
 * receive the share.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.solmerel.signature.Activities.ViewUriActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import util2.FileUtils;

import java.io.File;

public final class ShareFileClickListener implements View.OnClickListener {
   public final ViewUriActivity activity;
   public final BottomSheetDialog sheet;

   public ShareFileClickListener(ViewUriActivity activity, BottomSheetDialog sheet) {
      this.activity = activity;
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      this.sheet.dismiss();
      ViewUriActivity activity = this.activity;
      Uri imageUri = activity.imageUri;
      // A null uri, or a path FileUtils cannot resolve, ends the click with no feedback.
      if (imageUri != null) {
         String path = FileUtils.getPathFromUri(activity, imageUri);
         if (path != null) {
            File file = new File(path);
            Uri shareUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               // From API 24, file uris cannot be handed to other apps. The authority string must
               // match a FileProvider declared in the manifest, otherwise getUriForFile throws.
               shareUri = FileProvider.getUriForFile(activity, "com.solmerel.signature.provider", file);
            } else {
               // Before API 24, the original uri is shared unchanged.
               shareUri = activity.imageUri;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction("android.intent.action.SEND");
            sendIntent.putExtra("android.intent.extra.STREAM", shareUri);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            sendIntent.setType("image/*");
            // The chooser title comes from a string resource, and the chooser wraps sendIntent.
            Intent chooser = Intent.createChooser(sendIntent, activity.getString(2131952831));

            // let every app that can take the share read and write the uri
            for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
               // The grant goes to each matching package, including ones the user does not pick in
               // the chooser.
               activity.grantUriPermission(info.activityInfo.packageName, shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            activity.startActivity(chooser);
         }
      }
   }
}
