/*
 * Deletes a given file when a dialog button is tapped and reports the outcome in a short toast.
 * The toast strings are resolved through the view activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.solmerel.signature.Activities.ViewPdf_Activity;

import java.io.File;

public final class DeleteFileListener implements DialogInterface.OnClickListener {
   public final ViewPdf_Activity activity;
   public final File file;
   /**
    * Context that shows the toasts; the activity field only supplies the string resources.
    */
   public final Context context;

   public DeleteFileListener(ViewPdf_Activity activity, File file, Context context) {
      this.activity = activity;
      this.file = file;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Context activityContext = this.activity;
      Context context = this.context;

      try {
         // A failed delete or an exception from this block leads to the second message; an exception
         // gets its text appended.
         if (this.file.delete()) {
            // Shown only when File.delete() returned true, that is, when the file was removed.
            Toast.makeText(context, activityContext.getString(2131952858), Toast.LENGTH_SHORT).show();
         } else {
            Toast.makeText(context, activityContext.getString(2131952860), Toast.LENGTH_SHORT).show();
         }
      } catch (Exception e) {
         // The exception text is appended straight after the message with no separator, and a null
         // message appends the text null.
         Toast.makeText(context, activityContext.getString(2131952860) + e.getMessage(), Toast.LENGTH_SHORT).show();
      }

   }
}
