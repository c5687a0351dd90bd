/*
 * Closes the bottom sheet, then opens the activity's image uri for reading and runs it through the
 * bitmap decoder before showing the share options. Any exception on the way ends the click
 * silently, and no share options appear.
 */
package app.ui.listeners;

import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.solmerel.signature.Activities.ViewUriActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import state.AppState;

public final class ImageCheckClickListener implements View.OnClickListener {
   public final ViewUriActivity activity;
   public final BottomSheetDialog sheet;

   public ImageCheckClickListener(ViewUriActivity activity, BottomSheetDialog sheet) {
      this.activity = activity;
      this.sheet = sheet;
   }

   @Override
   public void onClick(View view) {
      ViewUriActivity activity = this.activity;
      this.sheet.dismiss();

      try {
         // try-with-resources closes the descriptor after decoding. If the resolver returns a null
         // descriptor, the call on it throws and lands in the catch.
         try (ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(activity.imageUri, "r")) {
            // The decoded bitmap is discarded. Only an exception stops the flow; a null result
            // from the decoder still goes on to the share options.
            BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
         }
         String textValue = AppState.textValue;
         ViewUriActivity.showShareOptions(activity);
      } catch (Exception e) {
         // the image could not be opened, nothing is shown
      }

   }
}
